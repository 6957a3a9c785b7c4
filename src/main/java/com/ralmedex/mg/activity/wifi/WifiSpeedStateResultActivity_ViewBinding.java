/*
 * Connects WifiSpeedStateResultActivity to its layout. The constructor looks up seven required
 * views inside source and stores them in the activity's public fields. It also attaches a
 * debounced click handler to the speed-up button, and that handler calls
 * startVideoSpeedUpActivity. unbind reverses this by clearing every field and the listener. The
 * constructor runs once after the layout exists, and unbind may run only once after that, because
 * a second call finds target null and throws.
 */
package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralmedex.mg.widgets.button.RoundButton;
import com.ralmedex.mg.widgets.progress.RHorizontalProgressBar;
import com.ralmedex.mg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public WifiSpeedStateResultActivity target;

    /**
     * Kept as an untyped View so unbind can still detach the click listener after the typed field
     * in the activity has been cleared.
     */
    public View videoDelayButtonView;

    public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target, View source) {
        this.target = target;

        target.networkSSIDView = Utils.findRequiredViewAsType(source, R.id.networkSSIDView, StringDecoder.decode(""), TextView.class);
        target.wifiSpeedResultValue = Utils.findRequiredViewAsType(source, R.id.wifiSpeedResultValue, StringDecoder.decode(""), TextView.class);
        target.wifiSpeedResultContent = Utils.findRequiredViewAsType(source, R.id.wifiSpeedResultContent, StringDecoder.decode(""), TextView.class);
        target.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoSpeedResultTitle, StringDecoder.decode(""), TextView.class);
        target.pbVideoSpeedResult = Utils.findRequiredViewAsType(source, R.id.pbVideoSpeedResult, StringDecoder.decode(""), RHorizontalProgressBar.class);
        target.rlWifiSpeedAds = Utils.findRequiredViewAsType(source, R.id.rlWifiSpeedAds, StringDecoder.decode(""), RelativeLayout.class);

        View view;
        // Looked up as a plain View first and then cast, so one lookup serves both the typed field
        // and the listener wiring.
        view = Utils.findRequiredView(source, R.id.btnVideoDelaySpeedUp, StringDecoder.decode(""));
        target.btnVideoDelaySpeedUp = Utils.castView(view, R.id.btnVideoDelaySpeedUp, StringDecoder.decode(""), RoundButton.class);
        videoDelayButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive before its pending reset runs on the
        // main thread, so a fast double tap calls startVideoSpeedUpActivity only once.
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
        // Removing the listener drops the button's hold on the activity through the anonymous
        // class.
        videoDelayButtonView.setOnClickListener(null);
        videoDelayButtonView = null;
    }
}
