/*
 * Binds the animation view, progress bar and label into the activity's public fields and clears
 * them on unbind. No click listeners are set, so unbind only nulls fields. A second unbind throws
 * because the target is already null.
 */
package com.ralmedex.mg.activity.notification;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import butterknife.internal.Utils;

import app.text.StringDecoder;

public class NotificationAnimationActivity_ViewBinding implements Unbinder {
    public NotificationAnimationActivity target;

    public NotificationAnimationActivity_ViewBinding(NotificationAnimationActivity target, View source) {
        this.target = target;

        // Each id must exist in the layout with the given type, or the lookup fails at bind time.
        target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.clean_animation, StringDecoder.decode(""), LottieAnimationView.class);
        target.notificationProgress = Utils.findRequiredViewAsType(source, R.id.notification_progress, StringDecoder.decode(""), ProgressBar.class);
        target.notificationText = Utils.findRequiredViewAsType(source, R.id.notification_text, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        NotificationAnimationActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;

        target.cleanAnimation = null;
        target.notificationProgress = null;
        target.notificationText = null;
    }
}
