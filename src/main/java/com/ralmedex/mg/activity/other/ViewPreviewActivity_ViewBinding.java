/*
 * Binder that fills the preview activity's player and image fields from an inflated view tree and
 * nulls them again in unbind(), which may run only once per binder.
 */
package com.ralmedex.mg.activity.other;

import android.view.View;
import android.widget.ImageView;

import app.text.StringDecoder;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.ralmedex.mg.R;

import butterknife.internal.Utils;

public class ViewPreviewActivity_ViewBinding implements Unbinder {
    public ViewPreviewActivity target;

    public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has another view type, so the
        // layout must hold both views.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.player, StringDecoder.decode(""), JzvdStd.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.photo, StringDecoder.decode(""), ImageView.class);
    }

    @Override
    public void unbind() {
        ViewPreviewActivity target = this.target;
        // The target is cleared first, so a second unbind() call throws here instead of running
        // again.
        if (target == null) throw new IllegalStateException();
        this.target = null;

        target.videoView = null;
        target.image = null;
    }
}
