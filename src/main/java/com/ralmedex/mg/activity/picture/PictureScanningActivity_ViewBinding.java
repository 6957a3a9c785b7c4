/*
 * Butter Knife binder for PictureScanningActivity: the constructor finds the animation view and
 * the scanned-size label and assigns them to the activity. unbind clears them.
 */
package com.ralmedex.mg.activity.picture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

import butterknife.internal.Utils;

public class PictureScanningActivity_ViewBinding implements Unbinder {
    public PictureScanningActivity target;

    public PictureScanningActivity_ViewBinding(PictureScanningActivity target, View source) {
        this.target = target;

        target.imageScanningAnimationView = Utils.findRequiredViewAsType(source, R.id.image_scanning_animation_view, StringDecoder.decode(""), LottieAnimationView.class);
        target.textScannedSize = Utils.findRequiredViewAsType(source, R.id.tv_scanned_size, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        PictureScanningActivity target = this.target;
        if (target == null) throw new IllegalStateException("");
        // target is nulled before the fields, so calling unbind again throws IllegalStateException
        // at the check above.
        this.target = null;

        target.imageScanningAnimationView = null;
        target.textScannedSize = null;
    }
}
