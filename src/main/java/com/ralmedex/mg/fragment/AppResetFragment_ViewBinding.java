/*
 * Looks up AppResetFragment's four required views in the inflated layout and assigns them to its
 * fields; unbind nulls them and refuses a second call.
 */
package com.ralmedex.mg.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import app.text.StringDecoder;

public class AppResetFragment_ViewBinding implements Unbinder {
  public AppResetFragment target;

  /**
   * findRequiredViewAsType throws on any missing id, so the layout must define ly, noapp, totalApp
   * and appListView.
   */
  public AppResetFragment_ViewBinding(AppResetFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ly, StringDecoder.decode(""), LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.noapp, StringDecoder.decode(""), TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.totalApp, StringDecoder.decode(""), TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.appListView, StringDecoder.decode(""), LRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppResetFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
  }
}
