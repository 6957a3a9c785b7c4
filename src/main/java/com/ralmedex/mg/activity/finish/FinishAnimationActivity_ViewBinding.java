/*
 * Binds the lottie view into FinishAnimationActivity.cleanAnimation and throws if that view is
 * missing or is not a LottieAnimationView. unbind clears the field once and throws on a second
 * call.
 */
package com.ralmedex.mg.activity.finish;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;
import butterknife.internal.Utils;

public class FinishAnimationActivity_ViewBinding implements Unbinder {
  public FinishAnimationActivity target;

  public FinishAnimationActivity_ViewBinding(FinishAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lottie, StringDecoder.decode(""),
        LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    final FinishAnimationActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      this.target = null;

    target.cleanAnimation = null;
  }
}
