/*
 * Binds the views of PermissionFragment: the constructor looks up each view by id in the given
 * root and assigns it to the fragment's public fields, and unbind clears those fields again. The
 * binder keeps the fragment in target until unbind, so unbind belongs after construction and may
 * be called only once.
 */
package com.ralmedex.mg.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class PermissionFragment_ViewBinding implements Unbinder {
    public PermissionFragment target;

    /**
     * Butterknife's findRequired… helpers throw when an id is missing or the view has the wrong
     * type, so the layout must contain all seven ids.
     */
    public PermissionFragment_ViewBinding(PermissionFragment target, View source) {
        this.target = target;
        target.riskCountText = Utils.findRequiredViewAsType(source, R.id.riskCountText, StringDecoder.decode(""), AppCompatTextView.class);
        target.riskRemind = Utils.findRequiredViewAsType(source, R.id.riskRemind, StringDecoder.decode(""), AppCompatTextView.class);
        // The riskUnit field is filled from the view with id risckUnit.
        target.riskUnit = Utils.findRequiredViewAsType(source, R.id.risckUnit, StringDecoder.decode(""), AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, StringDecoder.decode(""), RecyclerView.class);
        target.fadsLayout = Utils.findRequiredViewAsType(source, R.id.fadsLayout, StringDecoder.decode(""), RelativeLayout.class);
        target.riskZanIcon = Utils.findRequiredViewAsType(source, R.id.zanIcon, StringDecoder.decode(""), AppCompatImageView.class);
        // topBg is typed only as View, so no cast is needed.
        target.topBg = Utils.findRequiredView(source, R.id.topBg, StringDecoder.decode(""));
    }

    @Override
    public void unbind() {
        PermissionFragment target = this.target;
        // target is cleared before the fields, so a second unbind call takes the exception path
        // below.
        if (target != null) {
            this.target = null;
            target.riskCountText = null;
            target.riskRemind = null;
            target.riskUnit = null;
            target.recyclerView = null;
            target.fadsLayout = null;
            target.riskZanIcon = null;
            target.topBg = null;
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }
}
