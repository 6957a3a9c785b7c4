/*
 * Connects a SettingActivity to its inflated views. The constructor finds the version label,
 * stores it in the activity's field, and attaches a debouncing click listener to each of the four
 * rows that forwards the clicked view to the activity's onClick. Each row view is kept in a field
 * so unbind can detach its listener. unbind clears the target before anything else, so it may run
 * once and a second call throws IllegalStateException.
 */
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

  public View settingThreeView;

  public View settingTwoView;

  public View settingOneView;

  public View settingFeedBackView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView; the
    // decoded string is the description used in that error.
    target.version = Utils.findRequiredViewAsType(source, R.id.setting_version, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_one, StringDecoder.decode(""));
    settingOneView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap opens one page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_two, StringDecoder.decode(""));
    settingTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_three, StringDecoder.decode(""));
    settingThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feed_back, StringDecoder.decode(""));
    settingFeedBackView = view;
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

    // Removing each listener before dropping the reference means the row views no longer hold
    // listeners that point back at the activity.
    settingThreeView.setOnClickListener(null);
    settingThreeView = null;
    settingTwoView.setOnClickListener(null);
    settingTwoView = null;
    settingOneView.setOnClickListener(null);
    settingOneView = null;
    settingFeedBackView.setOnClickListener(null);
    settingFeedBackView = null;
  }
}
