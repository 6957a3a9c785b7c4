package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralmedex.mg.widgets.button.RoundButton;
import com.ralmedex.mg.widgets.progress.RHorizontalProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
    public WifiSpeedStateResultActivity target;

    public View videoDelayButtonView;

    public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target, View source) {
        this.target = target;

        target.networkSSIDView = Utils.findRequiredViewAsType(source, 2131363084, StringDecoder.decode(""), TextView.class);
        target.wifiSpeedResultValue = Utils.findRequiredViewAsType(source, 2131363229, StringDecoder.decode(""), TextView.class);
        target.wifiSpeedResultContent = Utils.findRequiredViewAsType(source, 2131363228, StringDecoder.decode(""), TextView.class);
        target.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(source, 2131363121, StringDecoder.decode(""), TextView.class);
        target.pbVideoSpeedResult = Utils.findRequiredViewAsType(source, 2131362652, StringDecoder.decode(""), RHorizontalProgressBar.class);
        target.rlWifiSpeedAds = Utils.findRequiredViewAsType(source, 2131362759, StringDecoder.decode(""), RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, 2131362004, StringDecoder.decode(""));
        target.btnVideoDelaySpeedUp = Utils.castView(view, 2131362004, StringDecoder.decode(""), RoundButton.class);
        videoDelayButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startVideoSpeedUpActivity();
            }
        });
    }

    @Override
    public void unbind() {
        WifiSpeedStateResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;

        target.networkSSIDView = null;
        target.wifiSpeedResultValue = null;
        target.wifiSpeedResultContent = null;
        target.tvVideoSpeedResultTitle = null;
        target.pbVideoSpeedResult = null;
        target.rlWifiSpeedAds = null;
        target.btnVideoDelaySpeedUp = null;
        videoDelayButtonView.setOnClickListener(null);
        videoDelayButtonView = null;
    }
}
