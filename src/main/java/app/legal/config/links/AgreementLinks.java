package app.legal.config.links;

import android.content.Context;

/** Addresses of the app's own legal pages, shipped in the app's assets. */
public class AgreementLinks {

    public static final String ASSET_BASE = "file:///android_asset/";

    public static String serviceUrl(Context context) {
        return ASSET_BASE + "service.html";
    }

    public static String agreementUrl(Context context) {
        return ASSET_BASE + "agreement.html";
    }

    public static String policyUrl(Context context) {
        return ASSET_BASE + "policy.html";
    }
}
