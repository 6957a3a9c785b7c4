/*
 * Binds AppManagerActivity's tab layout, pager, permission prompt, list container and ad container
 * from the inflated layout. It also sends clicks on the permission_grand_granting button to
 * clickPermission through a debounced listener. unbind clears the activity's fields, then removes
 * that listener and drops the button reference. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.ralmedex.mg.activity.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;

import app.text.StringDecoder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AppManagerActivity_ViewBinding implements Unbinder {
  public AppManagerActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the button itself is not stored in
   * the activity.
   */
  public View permissionGrantView;

  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, StringDecoder.decode(""),
        TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, StringDecoder.decode(""),
        ViewPager.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.app_manager_not_per,
        StringDecoder.decode(""), LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.app_manager_content_pager,
        StringDecoder.decode(""), RelativeLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, StringDecoder.decode(""),
        RelativeLayout.class);
    // The button is looked up without a cast because it only needs a click listener, and a missing
    // id throws at bind time.
    view = Utils.findRequiredView(source, R.id.permission_grand_granting, StringDecoder.decode(""));
    permissionGrantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission();
      }
    });
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPermissionLayout = null;
    target.mListLayout = null;
    target.adsLayout = null;

    // The listener is removed before the reference is dropped, because it captures target and
    // would otherwise keep the activity reachable through the button.
    permissionGrantView.setOnClickListener(null);
    permissionGrantView = null;
  }
}
