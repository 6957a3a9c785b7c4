package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import app.text.StringDecoder;

public class SpeedUpActivity_ViewBinding implements Unbinder {
    public SpeedUpActivity target;

    public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
        this.target = target;

        target.wifiSpeedResultAnimationView = Utils.findRequiredViewAsType(source, 2131363227, StringDecoder.decode(""), LottieAnimationView.class);
        target.tvWifiSpeedUpState = Utils.findRequiredViewAsType(source, 2131363126, StringDecoder.decode(""), TextView.class);
        target.ivCleanMemory = Utils.findRequiredViewAsType(source, 2131362387, StringDecoder.decode(""), ImageView.class);
        target.ivWifiSignalEnhancement = Utils.findRequiredViewAsType(source, 2131362397, StringDecoder.decode(""), ImageView.class);
        target.ivAccelerationChannel = Utils.findRequiredViewAsType(source, 2131362381, StringDecoder.decode(""), ImageView.class);
        target.tvCleanMemory = Utils.findRequiredViewAsType(source, 2131363048, StringDecoder.decode(""), TextView.class);
        target.llCleanMemory = Utils.findRequiredViewAsType(source, 2131362442, StringDecoder.decode(""), LinearLayout.class);
        target.tvWifiSignalEnhancement = Utils.findRequiredViewAsType(source, 2131363124, StringDecoder.decode(""), TextView.class);
        target.llWifiSignalEnhancement = Utils.findRequiredViewAsType(source, 2131362474, StringDecoder.decode(""), LinearLayout.class);
        target.tvAccelerationChannel = Utils.findRequiredViewAsType(source, 2131363037, StringDecoder.decode(""), TextView.class);
        target.llAccelerationChannel = Utils.findRequiredViewAsType(source, 2131362436, StringDecoder.decode(""), LinearLayout.class);
        target.ivDoubleChannelBooster = Utils.findRequiredViewAsType(source, 2131362389, StringDecoder.decode(""), ImageView.class);
        target.tvDoubleChannelBooster = Utils.findRequiredViewAsType(source, 2131363066, StringDecoder.decode(""), TextView.class);
        target.llDoubleChannelBooster = Utils.findRequiredViewAsType(source, 2131362445, StringDecoder.decode(""), LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpeedUpActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.wifiSpeedResultAnimationView = null;
        target.tvWifiSpeedUpState = null;
        target.ivCleanMemory = null;
        target.ivWifiSignalEnhancement = null;
        target.ivAccelerationChannel = null;
        target.tvCleanMemory = null;
        target.llCleanMemory = null;
        target.tvWifiSignalEnhancement = null;
        target.llWifiSignalEnhancement = null;
        target.tvAccelerationChannel = null;
        target.llAccelerationChannel = null;
        target.ivDoubleChannelBooster = null;
        target.tvDoubleChannelBooster = null;
        target.llDoubleChannelBooster = null;
    }
}
