/*
 * Looks up the four required views by id in the given root view and assigns them to the activity's
 * matching fields. unbind drops the activity reference and throws if it has already been called,
 * so the binding can be released only once.
 */
package com.ralmedex.mg.activity.virus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

import butterknife.internal.Utils;

public class VirusScanningActivity_ViewBinding implements Unbinder {
    public VirusScanningActivity target;

    public VirusScanningActivity_ViewBinding(VirusScanningActivity target, View view) {
        this.target = target;

        target.virusAnimationView = Utils.findRequiredViewAsType(view, R.id.cleanAnimation, StringDecoder.decode(""), LottieAnimationView.class);
        target.virusProgress = Utils.findRequiredViewAsType(view, R.id.virusProgress, StringDecoder.decode(""), ProgressBar.class);
        target.virusText = Utils.findRequiredViewAsType(view, R.id.virus_text, StringDecoder.decode(""), TextView.class);
        target.virusTitle = Utils.findRequiredViewAsType(view, R.id.antivirusText, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        VirusScanningActivity target = this.target;
        // A null target means unbind already ran, so a second call fails rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;
    }
}
