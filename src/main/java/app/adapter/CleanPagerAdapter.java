/*
 * Supplies pager pages that all belong to one IMCleanFragment subclass, chosen by type: 0 gives
 * WXCleanFragment and 1 gives QQCleanFragment. Each page receives the shared tag and its own
 * position, and count alone sets how many pages exist.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralmedex.mg.base.IMCleanFragment;
import com.ralmedex.mg.fragment.QQCleanFragment;
import com.ralmedex.mg.fragment.WXCleanFragment;

import app.text.StringDecoder;

public class CleanPagerAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages reported to the pager, set independently of type.
     */
    public int count;
    public int type;
    public String tag;

    public CleanPagerAdapter(FragmentManager fm, int count, int type, String tag) {
        super(fm);
        this.count = count;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public IMCleanFragment getItem(int position) {
        // Any type other than 0 or 1 throws when the first page is requested, not when the adapter
        // is constructed.
        switch (type) {
            case 0:
                return new WXCleanFragment(tag, position);
            case 1:
                return new QQCleanFragment(tag, position);
            default:
                throw new IllegalArgumentException(StringDecoder.decode("") + type + StringDecoder.decode(""));
        }
    }

    @Override
    public int getCount() {
        return count;
    }

}
