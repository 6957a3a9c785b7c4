/*
 * Looks up the three views of BatteryAnimationActivity by id and assigns them in the constructor,
 * then nulls them in unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has the wrong type, and uses the description argument in that error.
 */
package com.ralmedex.mg.activity.battery;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class BatteryAnimationActivity_ViewBinding implements Unbinder {
  public BatteryAnimationActivity target;

  public BatteryAnimationActivity_ViewBinding(BatteryAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_clean_animation, StringDecoder.decode(""), LottieAnimationView.class);
    target.batteryProgress = Utils.findRequiredViewAsType(source, R.id.battery_progress, StringDecoder.decode(""), ProgressBar.class);
    target.batteryText = Utils.findRequiredViewAsType(source, R.id.battery_text, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    BatteryAnimationActivity target = this.target;
    // Nulling target first lets unbind run only once; a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
    target.batteryProgress = null;
    target.batteryText = null;
  }
}
