/*
 * Binds the settings list view into the activity's field and clears it on unbind, which may run
 * only once: a second call throws IllegalStateException because the target has been set to null.
 */
package com.ralmedex.mg.activity.notification;

import android.view.View;

import butterknife.Unbinder;

import com.ralmedex.mg.R;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import butterknife.internal.Utils;

import app.text.StringDecoder;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
    public NotificationSettingActivity target;

    public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
        this.target = target;

        // The view must exist with this id and be an LRecyclerView.
        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_setting, StringDecoder.decode(""), LRecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;

        target.lRecyclerView = null;
    }
}
