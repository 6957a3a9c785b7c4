/*
 * Butter Knife binder for PictureCleanActivity: the constructor finds the tab layout and view
 * pager in the source view and assigns them to the activity.
 */
package com.ralmedex.mg.activity.picture;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

import butterknife.internal.Utils;

public class PictureCleanActivity_ViewBinding implements Unbinder {
    public PictureCleanActivity target;

    public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, StringDecoder.decode(""), TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, StringDecoder.decode(""), ViewPager.class);
    }

    @Override
    public void unbind() {
        PictureCleanActivity target = this.target;
        if (target == null) throw new IllegalStateException("");
        // Clearing target first makes a second unbind fail at the null check instead of silently
        // nulling fields again.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
