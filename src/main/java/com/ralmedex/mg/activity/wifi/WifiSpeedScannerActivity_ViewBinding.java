package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import app.text.StringDecoder;

public class WifiSpeedScannerActivity_ViewBinding implements Unbinder {
    public WifiSpeedScannerActivity target;

    public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity target, View source) {
        this.target = target;

        target.wifiSpeedAnimationView = Utils.findRequiredViewAsType(source, 2131363224, StringDecoder.decode(""), LottieAnimationView.class);
        target.tvWifiSpeedStateChecker = Utils.findRequiredViewAsType(source, 2131363125, StringDecoder.decode(""), TextView.class);
        target.wifiScanText = Utils.findRequiredViewAsType(source, 2131363226, StringDecoder.decode(""), TextView.class);
        target.wifiScanProgress = Utils.findRequiredViewAsType(source, 2131363225, StringDecoder.decode(""), ProgressBar.class);
    }

    @Override
    public void unbind() {
        WifiSpeedScannerActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.wifiSpeedAnimationView = null;
        target.tvWifiSpeedStateChecker = null;
        target.wifiScanText = null;
        target.wifiScanProgress = null;
    }
}
