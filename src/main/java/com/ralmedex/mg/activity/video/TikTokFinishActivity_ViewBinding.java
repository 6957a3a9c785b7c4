/*
 * Attaches TikTokFinishActivity's title, share button and ad container views, and sends share
 * button clicks to shareTo. unbind clears the fields and removes the listener.
 */
package com.ralmedex.mg.activity.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;

import app.text.StringDecoder;

public final class TikTokFinishActivity_ViewBinding implements Unbinder {
  public TikTokFinishActivity target;

  public View shareButtonView;

  public TikTokFinishActivity_ViewBinding(final TikTokFinishActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave bigTitle, smallTitle and mAdsLayout null when the layout lacks those
    // ids, so the activity has to null-check them.
    target.bigTitle = Utils.findOptionalViewAsType(source, R.id.big_title, StringDecoder.decode(""), TextView.class);
    target.smallTitle = Utils.findOptionalViewAsType(source, R.id.small_title, StringDecoder.decode(""), TextView.class);
    // The share button is required: a missing id throws, and castView throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.share_button, StringDecoder.decode(""));
    target.shareButton = Utils.castView(view, R.id.share_button, StringDecoder.decode(""), RelativeLayout.class);
    shareButtonView = view;
    // The debouncing listener ignores a quick repeat click, so shareTo is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTo();
      }
    });
    target.mAdsLayout = Utils.findOptionalViewAsType(source, R.id.ad_container, StringDecoder.decode(""), RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TikTokFinishActivity target = this.target;
    // Unbinding twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigTitle = null;
    target.smallTitle = null;
    target.shareButton = null;
    target.mAdsLayout = null;

    // Removes the listener so the released view no longer refers to the activity.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

  }
}
