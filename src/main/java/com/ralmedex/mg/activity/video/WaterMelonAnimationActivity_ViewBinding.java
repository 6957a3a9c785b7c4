/*
 * Attaches WaterMelonAnimationActivity's animation, progress bar and text views from a source
 * view, and unbind clears them.
 */
package com.ralmedex.mg.activity.video;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class WaterMelonAnimationActivity_ViewBinding implements Unbinder {
  public WaterMelonAnimationActivity target;

  public WaterMelonAnimationActivity_ViewBinding(WaterMelonAnimationActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view has another type. The
    // decoded string names the field in that error.
    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.clean_animation, StringDecoder.decode(""), LottieAnimationView.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, StringDecoder.decode(""), ProgressBar.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.video_text, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    WaterMelonAnimationActivity target = this.target;
    // Calling unbind again throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the activity from holding views after unbinding.
    target.cleanAnimation = null;
    target.videoProgress = null;
    target.videoText = null;

  }
}
