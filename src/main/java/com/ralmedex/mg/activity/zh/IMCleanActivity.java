/*
 * Base screen for the per-period cleaning view. It builds a TabLayout with four fixed tabs and
 * backs a ViewPager with a CleanPagerAdapter. The adapter is configured from the subclass's
 * getTabType and from a clean-type string read from the launching intent. Tabs and pages are kept
 * in step in both directions. Subclasses supply only the tab type, their title and their teardown.
 */
package com.ralmedex.mg.activity.zh;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;

import app.text.StringDecoder;
import app.adapter.CleanPagerAdapter;
import app.common.core.base.BaseActivity;
import androidx.viewpager.widget.PagerAdapter;

public abstract class IMCleanActivity extends BaseActivity {

    @BindView(R.id.im_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.im_view_pager)
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public static final String extraKey = StringDecoder.decode("");

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_clean;
    }

    @Override
    public void initView() {
        initToolbar();
        Intent intent = getIntent();
        // Without an intent, no tabs or adapter are created and the pager stays empty.
        if (intent != null) {
            setupTabs(intent);
        }
    }

    /**
     * Passed straight to CleanPagerAdapter; QQCleanActivity returns 1 and WXCleanActivity returns
     * 0.
     */
    public abstract int getTabType();

    public final void setupTabs(Intent intent) {
        String cleanType = intent.getStringExtra(extraKey);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_week));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_month));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_three_months));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_older));
        // The tabs are added first, so getTabCount is 4 here; a missing extra reaches the adapter
        // as null.
        pagerAdapter = new CleanPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getTabType(), cleanType);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive off screen, so switching never recreates one: a count of 4
        // gives a limit of 3, and a count of 0 or 1 gives 1.
        int offLimit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(offLimit);
        // Swiping updates the selected tab, and the tab listener below turns taps into page
        // changes, so both views stay in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }
}
