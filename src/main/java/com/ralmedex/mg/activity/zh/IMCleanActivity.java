package com.ralmedex.mg.activity.zh;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import app.text.StringDecoder;
import app.adapter.CleanPagerAdapter;
import app.common.core.base.BaseActivity;

public abstract class IMCleanActivity extends BaseActivity {

    @BindView(2131362911)
    public TabLayout tabLayout;
    @BindView(2131363182)
    public ViewPager viewPager;
    public j.d0.a.a pagerAdapter;
    public static final String extraKey = StringDecoder.decode("");

    @Override
    public int getLayoutId() {
        return 2131558457;
    }

    @Override
    public void initView() {
        initToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            setupTabs(intent);
        }
    }

    public abstract int getTabType();

    public final void setupTabs(Intent intent) {
        String cleanType = intent.getStringExtra(extraKey);
        tabLayout.e(tabLayout.z().r(2131886482));
        tabLayout.e(tabLayout.z().r(2131886481));
        tabLayout.e(tabLayout.z().r(2131886692));
        tabLayout.e(tabLayout.z().r(2131886253));
        pagerAdapter = new CleanPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getTabType(), cleanType);
        viewPager.setAdapter(pagerAdapter);
        int offLimit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(offLimit);
        viewPager.addOnPageChangeListener(new TabLayout.g(tabLayout));
        tabLayout.d(new TabLayout.d() {
            @Override
            public void a(TabLayout.f tab) {
            }

            @Override
            public void b(TabLayout.f tab) {
            }

            @Override
            public void c(TabLayout.f tab) {
                viewPager.setCurrentItem(tab.g());
            }
        });
    }
}
