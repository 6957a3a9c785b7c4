/*
 * Binds the activity's views from the inflated layout and wires its two buttons, then undoes all
 * of it on unbind. The constructor writes each required view straight into the activity's public
 * fields and keeps the two button views so their listeners can be removed later. unbind may run
 * only once, since a second call finds the target null and throws.
 */
package com.ralmedex.mg.activity.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ralmedex.mg.R;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class NotificationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    public NotificationActivity target;

    public View requestPermissionView;
    public View clearNotificationView;

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks each id up under the source view and casts it to the given
        // class; the decoded string is passed as the description argument.
        target.mNoPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, StringDecoder.decode(""), LinearLayout.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ly_no_data, StringDecoder.decode(""), LinearLayout.class);
        target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ly_permission, StringDecoder.decode(""), LinearLayout.class);
        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, StringDecoder.decode(""), LRecyclerView.class);
        target.fadsLayout = Utils.findRequiredViewAsType(source, R.id.fads_layout, StringDecoder.decode(""), RelativeLayout.class);
        target.fadsNativeLayout = Utils.findRequiredViewAsType(source, R.id.fads_native_layout, StringDecoder.decode(""), RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_request_permission, StringDecoder.decode(""));
        requestPermissionView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap calls requestPermission once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button_2, StringDecoder.decode(""));
        clearNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearNotification();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;

        target.mNoPermissionLayout = null;
        target.mNoDataLayout = null;
        target.mPermissionLayout = null;
        target.lRecyclerView = null;
        target.fadsLayout = null;
        target.fadsNativeLayout = null;

        // Listeners are removed before the references are dropped so the button views no longer
        // call back into the activity.
        requestPermissionView.setOnClickListener(null);
        requestPermissionView = null;
        clearNotificationView.setOnClickListener(null);
        clearNotificationView = null;
    }
}
