/*
 * Assigns CPUCoolActivity's animation and text fields from views found by id under the given
 * source view. The lookup fails if either view is missing or has the wrong type. unbind clears
 * both fields, and it may succeed only once: the target is nulled first, so a second call throws
 * IllegalStateException.
 */
package com.ralmedex.mg.activity.cool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

import butterknife.internal.Utils;

public class CPUCoolActivity_ViewBinding implements Unbinder {
    public CPUCoolActivity target;

    public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
        this.target = target;

        target.windmillAnimView = Utils.findRequiredViewAsType(source, R.id.windmillAnimView, StringDecoder.decode(""), LottieAnimationView.class);

        target.textTemperature = Utils.findRequiredViewAsType(source, R.id.textTemperature, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        CPUCoolActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.windmillAnimView = null;
        target.textTemperature = null;
    }
}
