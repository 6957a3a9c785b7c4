/*
 * Binds the four views that WifiSpeedScannerActivity declares with @BindView and releases them
 * again, under ButterKnife's Unbinder contract. The constructor assigns each field from the root
 * view by id and fails if an id is missing or its view has another type. unbind sets those fields
 * and the target to null, and throws IllegalStateException if called a second time.
 */
package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class WifiSpeedScannerActivity_ViewBinding implements Unbinder {
    public WifiSpeedScannerActivity target;

    public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity target, View source) {
        this.target = target;

        target.wifiSpeedAnimationView = Utils.findRequiredViewAsType(source, R.id.wifiSpeedAnimationView, StringDecoder.decode(""), LottieAnimationView.class);
        target.tvWifiSpeedStateChecker = Utils.findRequiredViewAsType(source, R.id.tvWifiSpeedStateChecker, StringDecoder.decode(""), TextView.class);
        target.wifiScanText = Utils.findRequiredViewAsType(source, R.id.wifiScanText, StringDecoder.decode(""), TextView.class);
        target.wifiScanProgress = Utils.findRequiredViewAsType(source, R.id.wifiScanProgress, StringDecoder.decode(""), ProgressBar.class);
    }

    @Override
    public void unbind() {
        WifiSpeedScannerActivity target = this.target;
        // Clearing target on the next line makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.wifiSpeedAnimationView = null;
        target.tvWifiSpeedStateChecker = null;
        target.wifiScanText = null;
        target.wifiScanProgress = null;
    }
}
