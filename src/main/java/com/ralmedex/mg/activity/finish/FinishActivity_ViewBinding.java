/*
 * Wires a FinishActivity to its inflated layout. The constructor looks up each required view by id
 * in the given source view and stores it in the activity's fields. It also attaches debounced
 * click listeners: the four left-half views call halvesLeftClick, and the three right-half views
 * call halvesRightClick. The clickable views are kept in this object's own fields as well, so
 * unbind can remove their listeners after the activity's references are cleared. unbind may run
 * only once per binding.
 */
package com.ralmedex.mg.activity.finish;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralmedex.mg.R;

import app.text.StringDecoder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FinishActivity_ViewBinding implements Unbinder {
  public FinishActivity target;

  /**
   * Each of these seven fields holds the same view that was assigned to the matching target field,
   * so unbind can detach its listener without going through the activity.
   */
  public View halvesLeftIconView;

  public View halvesLeftTitleView;

  public View halvesLeftBubbleView;

  public View halvesLeftContentView;

  public View halvesRightIconView;

  public View halvesRightTitleView;

  public View halvesRightContentView;

  public FinishActivity_ViewBinding(FinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, so a layout change that drops or retypes an id fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.finish_rv, StringDecoder.decode(""),
        RecyclerView.class);
    target.bigTitle = Utils.findRequiredViewAsType(source, R.id.big_title, StringDecoder.decode(""), TextView.class);
    target.smallTitle = Utils.findRequiredViewAsType(source, R.id.small_title, StringDecoder.decode(""),
        TextView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, StringDecoder.decode(""),
        RelativeLayout.class);
    // The view is found once as a plain View and then cast, so one reference serves the activity
    // field, the listener and halvesLeftIconView.
    view = Utils.findRequiredView(source, R.id.halves_left_icon, StringDecoder.decode(""));
    target.halvesLeftIcon = Utils.castView(view, R.id.halves_left_icon, StringDecoder.decode(""),
        AppCompatImageView.class);
    halvesLeftIconView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap produces a single halvesLeftClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.halves_left_title, StringDecoder.decode(""));
    target.halvesLeftTitle = Utils.castView(view, R.id.halves_left_title, StringDecoder.decode(""),
        AppCompatTextView.class);
    halvesLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.halves_left_bubble, StringDecoder.decode(""));
    target.halvesLeftBubble = Utils.castView(view, R.id.halves_left_bubble, StringDecoder.decode(""),
        AppCompatImageView.class);
    halvesLeftBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.halves_left_content, StringDecoder.decode(""));
    target.halvesLeftContent = Utils.castView(view, R.id.halves_left_content, StringDecoder.decode(""),
        AppCompatTextView.class);
    halvesLeftContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesLeftClick();
      }
    });
    // The right side repeats the left-side pattern without a bubble view, so it has three
    // clickable views that all call halvesRightClick.
    view = Utils.findRequiredView(source, R.id.halves_right_icon, StringDecoder.decode(""));
    target.halvesRightIcon = Utils.castView(view, R.id.halves_right_icon, StringDecoder.decode(""),
        AppCompatImageView.class);
    halvesRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.halves_right_title, StringDecoder.decode(""));
    target.halvesRightTitle = Utils.castView(view, R.id.halves_right_title, StringDecoder.decode(""),
        AppCompatTextView.class);
    halvesRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.halves_right_content, StringDecoder.decode(""));
    target.halvesRightContent = Utils.castView(view, R.id.halves_right_content, StringDecoder.decode(""),
        AppCompatTextView.class);
    halvesRightContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halvesRightClick();
      }
    });
    // halvesDiver gets no cast, no listener and no field here, so unbind only clears the
    // activity's reference to it.
    target.halvesDiver = Utils.findRequiredView(source, R.id.halves_diver, StringDecoder.decode(""));
  }

  @Override
  public void unbind() {
    final FinishActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that may be gone.
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      this.target = null;

    // After this point FinishActivity must not read any of these view fields, since they are all
    // null.
    target.recyclerView = null;
    target.bigTitle = null;
    target.smallTitle = null;
    target.adsLayout = null;
    target.halvesLeftIcon = null;
    target.halvesLeftTitle = null;
    target.halvesLeftBubble = null;
    target.halvesLeftContent = null;
    target.halvesRightIcon = null;
    target.halvesRightTitle = null;
    target.halvesRightContent = null;
    target.halvesDiver = null;

    // Listeners are removed before references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through any view that
    // outlives it.
    halvesLeftIconView.setOnClickListener(null);
    halvesLeftIconView = null;
    halvesLeftTitleView.setOnClickListener(null);
    halvesLeftTitleView = null;
    halvesLeftBubbleView.setOnClickListener(null);
    halvesLeftBubbleView = null;
    halvesLeftContentView.setOnClickListener(null);
    halvesLeftContentView = null;
    halvesRightIconView.setOnClickListener(null);
    halvesRightIconView = null;
    halvesRightTitleView.setOnClickListener(null);
    halvesRightTitleView = null;
    halvesRightContentView.setOnClickListener(null);
    halvesRightContentView = null;
  }
}
