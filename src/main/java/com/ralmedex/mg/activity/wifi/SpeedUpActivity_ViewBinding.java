/*
 * Binds the views that SpeedUpActivity declares with @BindView and releases them again, under
 * ButterKnife's Unbinder contract. The constructor looks up each of the fourteen ids in the given
 * root view and assigns the result to the matching public field of the activity, so those fields
 * are usable only after construction. unbind sets the same fields and the stored target to null,
 * and a second call throws IllegalStateException.
 */
package com.ralmedex.mg.activity.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class SpeedUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks this binding as already
     * released.
     */
    public SpeedUpActivity target;

    public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class, so a layout lacking any of these ids cannot be bound.
        target.wifiSpeedResultAnimationView = Utils.findRequiredViewAsType(source, R.id.wifiSpeedResultAnimationView, StringDecoder.decode(""), LottieAnimationView.class);
        target.tvWifiSpeedUpState = Utils.findRequiredViewAsType(source, R.id.tvWifiSpeedUpState, StringDecoder.decode(""), TextView.class);
        target.ivCleanMemory = Utils.findRequiredViewAsType(source, R.id.ivCleanMemory, StringDecoder.decode(""), ImageView.class);
        target.ivWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.ivWifiSignalEnhancement, StringDecoder.decode(""), ImageView.class);
        target.ivAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.ivAccelerationChannel, StringDecoder.decode(""), ImageView.class);
        target.tvCleanMemory = Utils.findRequiredViewAsType(source, R.id.tvCleanMemory, StringDecoder.decode(""), TextView.class);
        target.llCleanMemory = Utils.findRequiredViewAsType(source, R.id.llCleanMemory, StringDecoder.decode(""), LinearLayout.class);
        target.tvWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.tvWifiSignalEnhancement, StringDecoder.decode(""), TextView.class);
        target.llWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.llWifiSignalEnhancement, StringDecoder.decode(""), LinearLayout.class);
        target.tvAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.tvAccelerationChannel, StringDecoder.decode(""), TextView.class);
        target.llAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.llAccelerationChannel, StringDecoder.decode(""), LinearLayout.class);
        target.ivDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.ivDoubleChannelBooster, StringDecoder.decode(""), ImageView.class);
        target.tvDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.tvDoubleChannelBooster, StringDecoder.decode(""), TextView.class);
        target.llDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.llDoubleChannelBooster, StringDecoder.decode(""), LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpeedUpActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        // Cleared before the fields, so any later call fails at the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree.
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
