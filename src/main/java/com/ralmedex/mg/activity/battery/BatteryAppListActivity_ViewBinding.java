/*
 * Looks up BatteryAppListActivity's five views by id and attaches click listeners for select-all
 * and uninstall in the constructor. unbind nulls the fields, detaches both listeners and drops the
 * stored views. DebouncingOnClickListener, from ButterKnife, ignores a click that arrives before
 * the previous one's frame has finished, so a quick double tap calls selectClick or uninstall only
 * once.
 */
package com.ralmedex.mg.activity.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import app.text.StringDecoder;

public class BatteryAppListActivity_ViewBinding implements Unbinder {

  public BatteryAppListActivity target;

  /**
   * These views are kept so unbind can remove their listeners. Otherwise the listeners would still
   * hold the activity after unbinding.
   */
  public View selectView;
  public View uninstallView;

  /**
   * target is final so the anonymous listeners can call selectClick and uninstall on it.
   */
  public BatteryAppListActivity_ViewBinding(final BatteryAppListActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, StringDecoder.decode(""), LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.no_app, StringDecoder.decode(""), TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.total_app, StringDecoder.decode(""), TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applist, StringDecoder.decode(""), LRecyclerView.class);
    target.mICheckBox = Utils.findRequiredViewAsType(source, R.id.selected_all_icon, StringDecoder.decode(""), ImageView.class);
    selectView = Utils.findRequiredView(source, R.id.selected_all, StringDecoder.decode(""));
    selectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectClick();
      }
    });
    uninstallView = Utils.findRequiredView(source, R.id.uninstall, StringDecoder.decode(""));
    uninstallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uninstall();
      }
    });
  }

  @Override
  public void unbind() {
    BatteryAppListActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
    target.mICheckBox = null;

    selectView.setOnClickListener(null);
    selectView = null;
    uninstallView.setOnClickListener(null);
    uninstallView = null;
  }
}
