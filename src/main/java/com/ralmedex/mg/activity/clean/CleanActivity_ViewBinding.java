/*
 * Binds the scan screen. The constructor stores the required list view in the activity and sends
 * debounced clicks on the clean button to clearClick. unbind clears the field and removes the
 * listener, and it throws if it is called a second time.
 */
package com.ralmedex.mg.activity.clean;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class CleanActivity_ViewBinding implements Unbinder {
  private CleanActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View cleanButtonView;

  public CleanActivity_ViewBinding(final CleanActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rubbish_list, StringDecoder.decode(""), 
        LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clean_button, StringDecoder.decode(""));
    cleanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View s) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    final CleanActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      // Cleared first, so a repeat unbind stops at the check above.
      this.target = null;

    target.mRecyclerView = null;

    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
  }
}
