package com.ralmedex.mg.activity.picture;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tool.bmi.R;

import app.text.StringDecoder;

import k.b.c;

public class PictureCleanActivity_ViewBinding implements Unbinder {
    public PictureCleanActivity target;

    public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
        this.target = target;

        target.tabLayout = c.d(source, R.id.tab_layout, StringDecoder.decode(""), TabLayout.class);
        target.viewPager = c.d(source, R.id.view_pager, StringDecoder.decode(""), ViewPager.class);
    }

    @Override
    public void unbind() {
        PictureCleanActivity target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
