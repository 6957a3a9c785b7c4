package com.ralmedex.mg.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View view2131362730;

  public View view2131362670;

  public View view2131361906;

  public View view2131363149;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.setting_version, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_one, StringDecoder.decode(""));
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_two, StringDecoder.decode(""));
    view2131362670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_three, StringDecoder.decode(""));
    view2131362730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feed_back, StringDecoder.decode(""));
    view2131363149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;

    view2131362730.setOnClickListener(null);
    view2131362730 = null;
    view2131362670.setOnClickListener(null);
    view2131362670 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131363149.setOnClickListener(null);
    view2131363149 = null;
  }
}
