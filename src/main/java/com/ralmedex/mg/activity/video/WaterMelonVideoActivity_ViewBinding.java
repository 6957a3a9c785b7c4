package com.ralmedex.mg.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class WaterMelonVideoActivity_ViewBinding implements Unbinder {

  public WaterMelonVideoActivity target;

  public View clearButtonView;

  public WaterMelonVideoActivity_ViewBinding(final WaterMelonVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rubbish_list, StringDecoder.decode(""), LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.tv_current_file, StringDecoder.decode(""), TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, StringDecoder.decode(""), TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, StringDecoder.decode(""));
    target.mClearButton = Utils.castView(view, R.id.btn_clear, StringDecoder.decode(""), Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    WaterMelonVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("Bindings already cleared."));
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
