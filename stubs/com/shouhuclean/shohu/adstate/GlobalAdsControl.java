// Stand-in for the ad SDK's entry point (not served): it keeps the configuration and shows no ad;
// the splash goes straight on to the screen its host names, then finishes.
package com.shouhuclean.shohu.adstate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import lib.ads.config.model.AdsConfig;
import lib.ads.core.app.BaseApplication;

public final class GlobalAdsControl {

    private static AdsConfig config;

    private GlobalAdsControl() {
    }

    public static void initialize(Application application, AdsConfig adsConfig, BaseApplication callback) {
        config = adsConfig;
    }

    public static void showSplashAd(Activity splash) {
        if (splash instanceof m.q.b.c.d) {
            splash.startActivity(new Intent(splash, ((m.q.b.c.d) splash).b()));
        }
        splash.finish();
    }
}
