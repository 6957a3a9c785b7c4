/*
 * Binds IMCleanActivity's tabLayout and viewPager from source in the constructor and clears them
 * in unbind. A missing or wrongly typed view makes the lookup fail at bind time rather than later.
 */
package com.ralmedex.mg.activity.zh;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;

import butterknife.internal.Utils;

import app.text.StringDecoder;

public class IMCleanActivity_ViewBinding implements Unbinder {
    public IMCleanActivity target;

    public IMCleanActivity_ViewBinding(IMCleanActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.im_tab_layout, StringDecoder.decode(""), TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.im_view_pager, StringDecoder.decode(""), ViewPager.class);
    }

    @Override
    public void unbind() {
        IMCleanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // Nulling target first makes any second unbind hit the exception above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
