/*
 * Attaches TikTokActivity's views, found under a source view, and sends clicks on the clear button
 * to clearClick. unbind undoes both.
 */
package com.ralmedex.mg.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import app.text.StringDecoder;

public class TikTokActivity_ViewBinding implements Unbinder {
  public TikTokActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  public View clearButtonView;

  public TikTokActivity_ViewBinding(final TikTokActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, and the decoded string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, StringDecoder.decode(""), LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.current_file, StringDecoder.decode(""), TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, StringDecoder.decode(""), TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_memory_clear, StringDecoder.decode(""));
    target.mClearButton = Utils.castView(view, R.id.bt_memory_clear, StringDecoder.decode(""), Button.class);
    clearButtonView = view;
    // DebouncingOnClickListener drops a fast second click, so clearClick does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    TikTokActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mUIFile = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

  }
}
