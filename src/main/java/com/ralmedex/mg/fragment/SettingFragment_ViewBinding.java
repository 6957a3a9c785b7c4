/*
 * Binds SettingFragment to its inflated layout. The constructor looks up the day-count TextView
 * and five required row views inside source, keeps each row, and gives it a debouncing listener
 * that forwards to target.onClick. unbind reverses this by removing the listeners and nulling the
 * fragment's field and the stored views. It can run only once after construction, because a second
 * call finds target null and throws.
 */
package com.ralmedex.mg.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses its null value to detect a repeat
     * call.
     */
    public SettingFragment target;

    /**
     * Each row view is kept only so that unbind can remove its click listener later.
     */
    public View settingItemView;
    public View policyItemView;
    public View serviceItemView;
    public View agreementItemView;
    public View permissionItemView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // The findRequired lookups throw when an id is missing from the layout, or for this one
        // when the view is not a TextView. A bad layout therefore fails at bind time, not on the
        // first tap.
        target.myDays = Utils.findRequiredViewAsType(source, R.id.my_days, StringDecoder.decode(""), TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.setting_item_version, StringDecoder.decode(""));
        settingItemView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five rows share onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_item_policy, StringDecoder.decode(""));
        policyItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_item_service, StringDecoder.decode(""));
        serviceItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_item_agreement, StringDecoder.decode(""));
        agreementItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_item_permission, StringDecoder.decode(""));
        permissionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        // target is cleared first, so the guard above trips on any later call.
        this.target = null;

        target.myDays = null;

        // Removing each listener drops the anonymous listener's reference to target, so the views
        // no longer hold the fragment.
        settingItemView.setOnClickListener(null);
        settingItemView = null;
        policyItemView.setOnClickListener(null);
        policyItemView = null;
        serviceItemView.setOnClickListener(null);
        serviceItemView = null;
        agreementItemView.setOnClickListener(null);
        agreementItemView = null;
        permissionItemView.setOnClickListener(null);
        permissionItemView = null;
    }
}
