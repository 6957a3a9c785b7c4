/*
 * Connects HomeFragment's fields and click handlers to views in an inflated layout, in the form
 * ButterKnife uses. The constructor looks up each required view by id and casts it into the
 * fragment's field. For clickable views it also attaches a DebouncingOnClickListener that forwards
 * taps to the matching fragment method, and the two virus views and the two booster views each
 * share one handler. unbind reverses all of this, clearing the fragment's fields and the
 * listeners, and may run only once.
 */
package com.ralmedex.mg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.ralmedex.mg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  public HomeFragment target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  public View testNowView;
  public View securityCheckView;
  public View networkBoosterView;
  public View deepCleanView;
  public View appManagerView;
  public View virusKillerView;
  public View virusKillerAltView;
  public View dailyBoosterView;
  public View dailyBoosterAltView;
  public View notificationManagerView;
  public View wifiShareView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must match.
    target.pingValueView = Utils.findRequiredViewAsType(source, R.id.tv_ping_value, StringDecoder.decode(""), TextView.class);
    target.pingValueUnitView = Utils.findRequiredViewAsType(source, R.id.tv_ping_value_unit, StringDecoder.decode(""), TextView.class);
    target.downloadSpeedValueView = Utils.findRequiredViewAsType(source, R.id.tv_download_speed_value, StringDecoder.decode(""), TextView.class);
    target.uploadSpeedValueView = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed_value, StringDecoder.decode(""), TextView.class);
    View view;
    // The button needs both a field and a listener, so the view is found once, cast into the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.testNowButton, StringDecoder.decode(""));
    target.testNowButton = Utils.castView(view, R.id.testNowButton, StringDecoder.decode(""), Button.class);
    testNowView = view;
    // The debouncing listener drops near-simultaneous repeat clicks, so one double tap does not
    // start and then at once stop a test.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.testNow();
      }
    });
    // These badge and icon views are only assigned to fields; none of them gets a listener.
    target.speedometer = Utils.findRequiredViewAsType(source, R.id.speedometer, StringDecoder.decode(""), PointerSpeedometer.class);
    target.bubbleNetText = Utils.findRequiredViewAsType(source, R.id.bubble_net, StringDecoder.decode(""), AppCompatTextView.class);
    target.bubbleText = Utils.findRequiredViewAsType(source, R.id.bubble, StringDecoder.decode(""), AppCompatTextView.class);
    target.bubbleVirus = Utils.findRequiredViewAsType(source, R.id.bubble_virus, StringDecoder.decode(""), AppCompatImageView.class);
    target.bubbleLock = Utils.findRequiredViewAsType(source, R.id.bubble_lock, StringDecoder.decode(""), AppCompatImageView.class);
    target.phoneCool = Utils.findRequiredViewAsType(source, R.id.phone_cool, StringDecoder.decode(""), ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_security_check, StringDecoder.decode(""));
    securityCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.securityCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_net_booster, StringDecoder.decode(""));
    networkBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.networkBoosterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deep_clean, StringDecoder.decode(""));
    deepCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deepClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_manager, StringDecoder.decode(""));
    appManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.appManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_virus_killer, StringDecoder.decode(""));
    virusKillerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.virusKillerClick();
      }
    });
    // A second view for the same handler: virusKillerClick runs from either view, and each view
    // needs its own listener and field for unbind.
    view = Utils.findRequiredView(source, R.id.cl_virus_killer, StringDecoder.decode(""));
    virusKillerAltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.virusKillerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_booster, StringDecoder.decode(""));
    dailyBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dailyBoosterClick();
      }
    });
    // The card view also runs dailyBoosterClick, with its own field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.cl_daily_booster, StringDecoder.decode(""));
    dailyBoosterAltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dailyBoosterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification_manager, StringDecoder.decode(""));
    notificationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notificationManagerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi_share, StringDecoder.decode(""));
    wifiShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wifiShareClick();
      }
    });
  }

  /**
   * Must be called at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // The target is cleared first, so any later call fails at once.
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the old views.
    target.pingValueView = null;
    target.pingValueUnitView = null;
    target.downloadSpeedValueView = null;
    target.uploadSpeedValueView = null;
    target.testNowButton = null;
    target.speedometer = null;
    target.bubbleNetText = null;
    target.bubbleText = null;
    target.bubbleVirus = null;
    target.bubbleLock = null;
    target.phoneCool = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the fragment.
    testNowView.setOnClickListener(null);
    testNowView = null;
    securityCheckView.setOnClickListener(null);
    securityCheckView = null;
    networkBoosterView.setOnClickListener(null);
    networkBoosterView = null;
    deepCleanView.setOnClickListener(null);
    deepCleanView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
    virusKillerView.setOnClickListener(null);
    virusKillerView = null;
    virusKillerAltView.setOnClickListener(null);
    virusKillerAltView = null;
    dailyBoosterView.setOnClickListener(null);
    dailyBoosterView = null;
    dailyBoosterAltView.setOnClickListener(null);
    dailyBoosterAltView = null;
    notificationManagerView.setOnClickListener(null);
    notificationManagerView = null;
    wifiShareView.setOnClickListener(null);
    wifiShareView = null;
  }
}
