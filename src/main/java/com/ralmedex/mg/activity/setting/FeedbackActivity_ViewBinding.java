/*
 * Butter Knife binder for FeedbackActivity. The constructor looks up the content, count and link
 * fields, the sub-channel label and the ads layout, plus the five category buttons. Each button is
 * type-checked, stored both on the activity and in a field here, and given a debouncing click
 * listener that forwards to onSortItemClick. unbind nulls every activity field, then detaches the
 * five listeners through the stored views and clears them.
 */
package com.ralmedex.mg.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralmedex.mg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;

    /**
     * The five button views are kept here because unbind must reach them again to remove their
     * click listeners after the activity fields are nulled.
     */
    public View sortSuggestView;
    public View sortStuckView;
    public View sortDeleteView;
    public View sortCleanView;
    public View sortOtherView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        target.feedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, StringDecoder.decode(""), EditText.class);
        target.contentCount = Utils.findRequiredViewAsType(source, R.id.content_count, StringDecoder.decode(""), TextView.class);
        target.feedLink = Utils.findRequiredViewAsType(source, R.id.feed_link, StringDecoder.decode(""), EditText.class);
        View view;
        // Lookup and cast are done separately because the raw view is needed below for the
        // listener and the stored field; findRequiredView throws if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.sort_suggest, StringDecoder.decode(""));
        target.sortSuggest = Utils.castView(view, R.id.sort_suggest, StringDecoder.decode(""), Button.class);
        sortSuggestView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so fast
        // double taps restyle the buttons once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onSortItemClick can pick the category by its
                // id.
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_stuck, StringDecoder.decode(""));
        target.sortStuck = Utils.castView(view, R.id.sort_stuck, StringDecoder.decode(""), Button.class);
        sortStuckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_delete, StringDecoder.decode(""));
        target.sortDelete = Utils.castView(view, R.id.sort_delete, StringDecoder.decode(""), Button.class);
        sortDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_clean, StringDecoder.decode(""));
        target.sortClean = Utils.castView(view, R.id.sort_clean, StringDecoder.decode(""), Button.class);
        sortCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_other, StringDecoder.decode(""));
        target.sortOther = Utils.castView(view, R.id.sort_other, StringDecoder.decode(""), Button.class);
        sortOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        target.subChannel = Utils.findRequiredViewAsType(source, R.id.sub_channel, StringDecoder.decode(""), TextView.class);
        target.fadsLayout = Utils.findRequiredViewAsType(source, R.id.fads_layout, StringDecoder.decode(""), RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.feedContent = null;
        target.contentCount = null;
        target.feedLink = null;
        target.sortClean = null;
        target.sortDelete = null;
        target.sortStuck = null;
        target.sortOther = null;
        target.sortSuggest = null;
        target.subChannel = null;
        target.fadsLayout = null;

        // Removing each listener drops the reference from the button to this binder and, through
        // it, to the activity.
        sortSuggestView.setOnClickListener(null);
        sortSuggestView = null;
        sortStuckView.setOnClickListener(null);
        sortStuckView = null;
        sortDeleteView.setOnClickListener(null);
        sortDeleteView = null;
        sortCleanView.setOnClickListener(null);
        sortCleanView = null;
        sortOtherView.setOnClickListener(null);
        sortOtherView = null;
    }
}
