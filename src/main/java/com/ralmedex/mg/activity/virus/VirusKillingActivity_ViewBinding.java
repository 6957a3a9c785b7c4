package com.ralmedex.mg.activity.virus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class VirusKillingActivity_ViewBinding implements Unbinder {
  public VirusKillingActivity target;

  public View dealAllView;

  public VirusKillingActivity_ViewBinding(final VirusKillingActivity target, View source) {
    this.target = target;

    View view;
    target.virusResultList = Utils.findRequiredViewAsType(source, R.id.virus_result_list, StringDecoder.decode(""), LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.virus_deal_all, StringDecoder.decode(""));
    dealAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDealAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    VirusKillingActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("Bindings already cleared."));
    this.target = null;

    target.virusResultList = null;

    dealAllView.setOnClickListener(null);
    dealAllView = null;
  }
}
