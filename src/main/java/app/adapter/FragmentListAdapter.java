/*
 * Pages a caller-supplied list of fragments and keeps each fragment alive once it has been
 * created: instantiateItem shows the fragment and destroyItem only hides it. Only the current page
 * is resumed, while off-screen pages stay at most started.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentList适配器。
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    /**
     * 碎片管理
     */
    public FragmentManager fragmentManager;
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListAdapter(final FragmentManager fm, final List<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT caps fragments other than the current page at the
        // STARTED state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment instantiateItem(final ViewGroup container, final int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Allowing state loss lets the show transaction commit even after the host has saved its
        // state.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Super is not called, so the fragment stays added to the FragmentManager and is only hidden;
     * it is looked up by position in the list, not taken from object.
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, Object object) {
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
