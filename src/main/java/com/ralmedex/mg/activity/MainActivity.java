/*
 * Sets up the main screen once, in onCreate. Five page fragments go into a pager adapter in tab
 * order, the tab bar is linked to the pager, and each tab then takes its title from the main_tabs
 * string array.
 */
package com.ralmedex.mg.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;
import com.ralmedex.mg.fragment.HomeFragment;
import com.ralmedex.mg.fragment.NewsFragment;
import com.ralmedex.mg.fragment.SettingFragment;
import com.ralmedex.mg.fragment.ToolChestFragment;

import java.util.Arrays;
import java.util.List;

import app.adapter.FragmentListAdapter;

/**
 * The main screen: the app's pages in a pager, with a tab bar to move between them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<Fragment> pages = Arrays.asList(new HomeFragment(), new ToolChestFragment(), new ToolBoxFragment(),
                new NewsFragment(), new SettingFragment());
        ViewPager pager = findViewById(R.id.main_pager);
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pages));
        TabLayout tabs = findViewById(R.id.main_tabs);
        // Linking creates one tab per page, so the titles are set afterwards. main_tabs needs at
        // least five entries, or the loop throws ArrayIndexOutOfBoundsException.
        tabs.setupWithViewPager(pager);
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        for (int i = 0; i < pages.size(); i++) {
            tabs.getTabAt(i).setText(titles[i]);
        }
    }
}
