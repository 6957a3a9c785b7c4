package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralmedex.mg.widgets.button.RoundButton;
import com.ralmedex.mg.widgets.progress.RHorizontalProgressBar;

import k.b.b;
import k.b.c;

import app.text.StringDecoder;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
    public WifiSpeedStateResultActivity target;

    public View videoDelayButtonView;

    public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target, View source) {
        this.target = target;

        target.networkSSIDView = c.d(source, 2131363084, StringDecoder.decode(""), TextView.class);
        target.wifiSpeedResultValue = c.d(source, 2131363229, StringDecoder.decode(""), TextView.class);
        target.wifiSpeedResultContent = c.d(source, 2131363228, StringDecoder.decode(""), TextView.class);
        target.tvVideoSpeedResultTitle = c.d(source, 2131363121, StringDecoder.decode(""), TextView.class);
        target.pbVideoSpeedResult = c.d(source, 2131362652, StringDecoder.decode(""), RHorizontalProgressBar.class);
        target.rlWifiSpeedAds = c.d(source, 2131362759, StringDecoder.decode(""), RelativeLayout.class);

        View view;
        view = c.c(source, 2131362004, StringDecoder.decode(""));
        target.btnVideoDelaySpeedUp = c.a(view, 2131362004, StringDecoder.decode(""), RoundButton.class);
        videoDelayButtonView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View view) {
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
