package app.analytics.config.web;

import android.content.Context;

import app.legal.config.links.AgreementLinks;

/** Addresses of the three pages the settings screen links to: the app's own legal pages. */
public class DialogUrls {

    public static String serviceUrl(Context context) {
        return AgreementLinks.serviceUrl(context);
    }

    public static String agreementUrl(Context context) {
        return AgreementLinks.agreementUrl(context);
    }

    public static String policyUrl(Context context) {
        return AgreementLinks.policyUrl(context);
    }
}
