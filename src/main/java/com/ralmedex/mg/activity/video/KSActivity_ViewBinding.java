/*
 * Binds a KSActivity's views: the constructor assigns the list, file label, total and unit labels
 * and the clear button to the activity's fields, and sets a debouncing listener on the button that
 * calls clearClick. unbind may run once: it nulls those fields and detaches the button listener,
 * and a second call throws IllegalStateException.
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

public class KSActivity_ViewBinding implements Unbinder {
  public KSActivity target;

  public View clearButtonView;

  public KSActivity_ViewBinding(final KSActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must hold all five ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ui_data_list, StringDecoder.decode(""), LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.ui_file, StringDecoder.decode(""), TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.ui_total, StringDecoder.decode(""), TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.ui_unit, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, StringDecoder.decode(""));
    // The button is found once, cast to Button for the activity's field, and also kept untyped in
    // clearButtonView so unbind can remove its listener.
    target.mClearButton = Utils.castView(view, R.id.btn_clear, StringDecoder.decode(""), Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    KSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, activity code that touches these views after unbinding would get
    // a NullPointerException.
    target.mRecyclerView = null;
    target.mUIFile = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
