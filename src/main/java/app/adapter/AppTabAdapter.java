package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralmedex.mg.fragment.AllAppFragment;
import com.ralmedex.mg.fragment.AppResetFragment;
import com.ralmedex.mg.fragment.More4weekFragment;

public class AppTabAdapter extends FragmentPagerAdapter {
    public String[] titles;

    public AppTabAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles = new String[]{
                context.getResources().getString(2131886147),
                context.getResources().getString(2131886148),
                context.getResources().getString(2131886146)
        };
    }

    @Override
    public Fragment getItem(int position) {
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
