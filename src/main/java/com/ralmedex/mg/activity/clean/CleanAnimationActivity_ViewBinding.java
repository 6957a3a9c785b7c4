/*
 * Stores the required Lottie view from the source in the animation screen's field and clears it
 * again on unbind. A second unbind finds no target and throws.
 */
package com.ralmedex.mg.activity.clean;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class CleanAnimationActivity_ViewBinding implements Unbinder {
  private CleanAnimationActivity target;

  public CleanAnimationActivity_ViewBinding(CleanAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.clean_animation, StringDecoder.decode(""), 
        LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    final CleanAnimationActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      // Cleared before the field, so repeat calls stop at the check above.
      this.target = null;

    target.cleanAnimation = null;
  }
}
