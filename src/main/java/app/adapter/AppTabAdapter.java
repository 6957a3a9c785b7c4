/*
 * Feeds a three-tab pager. The constructor resolves three tab titles from string resources,
 * getCount and getPageTitle read that array, and getItem builds the fragment for each tab index.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralmedex.mg.R;
import com.ralmedex.mg.fragment.AllAppFragment;
import com.ralmedex.mg.fragment.AppResetFragment;
import com.ralmedex.mg.fragment.More4weekFragment;

public class AppTabAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, so the titles and the cases in getItem must stay in step.
     */
    public String[] titles;

    public AppTabAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles = new String[]{
                context.getResources().getString(R.string.tab_unused_apps),
                context.getResources().getString(R.string.tab_app_reset),
                context.getResources().getString(R.string.tab_all_apps)
        };
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; any
        // index past 2 also yields AllAppFragment.
        switch (position) {
            case 0:
                return new More4weekFragment();
            case 1:
                return new AppResetFragment();
            case 2:
                return new AllAppFragment();
            default:
                return new AllAppFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
