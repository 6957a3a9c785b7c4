/*
 * Serves a fixed number of pages. Each page is a new PictureCleanFragment built from the shared
 * tag and the page index.
 */
package app.cleaner.core.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralmedex.mg.base.PictureCleanFragment;

/**
 * 图片清理页的标签页：第 position 页是该类图片的 PictureCleanFragment
 */
public class CleanPagerAdapter extends FragmentPagerAdapter {

    public int count;
    public String tag;

    public CleanPagerAdapter(FragmentManager fm, int count, String tag) {
        super(fm);
        this.count = count;
        this.tag = tag;
    }

    @Override
    public PictureCleanFragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the manager holds no fragment yet for that
        // page.
        return PictureCleanFragment.newInstance(tag, position);
    }

    @Override
    public int getCount() {
        return count;
    }

}
