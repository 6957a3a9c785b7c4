/*
 * Fills the memory screen's three required view fields from the source view, failing if an id is
 * missing or the view has another type. unbind clears those fields, and because it drops the
 * target first, a second call throws.
 */
package com.ralmedex.mg.activity.clean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
  private MemoryCleanActivity target;

  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target, View source) {
    this.target = target;

    target.exhaustAnimationView = Utils.findRequiredViewAsType(source, R.id.memory_animation, StringDecoder.decode(""), 
        LottieAnimationView.class);
    target.currentMemoryText = Utils.findRequiredViewAsType(source, R.id.current_memory_text, StringDecoder.decode(""), 
        TextView.class);
    target.currentMemoryUnit = Utils.findRequiredViewAsType(source, R.id.current_memory_unit, StringDecoder.decode(""), 
        TextView.class);
  }

  @Override
  public void unbind() {
    final MemoryCleanActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      this.target = null;

    // releaseResources in the activity may already have set this field to null, in which case this
    // line changes nothing.
    target.exhaustAnimationView = null;
    target.currentMemoryText = null;
    target.currentMemoryUnit = null;
  }
}
