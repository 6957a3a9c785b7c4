/*
 * Shows the results of a picture scan in two tabs, each labelled with the total size of its files.
 * initView takes four file lists from the ScanManager singleton and merges them into two lists.
 * Images plus duplicate images form tab 0, and thumbnails plus large images form tab 1. It then
 * builds one custom tab view per list and attaches a CleanPagerAdapter whose page count is the tab
 * count, so tab position and page index always match. It registers with EventBus on setup and
 * unregisters in onDestroy. While registered, onFileDeleted rewrites a tab's size label when a
 * tagged result arrives.
 */
package com.ralmedex.mg.activity.picture;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.R;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.text.StringDecoder;
import app.cleaner.core.adapter.CleanPagerAdapter;
import app.common.core.base.BaseActivity;
import app.cleaner.core.scan.ScanManager;
import app.clean.FileUtils;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.viewpager.widget.PagerAdapter;
import androidx.core.util.Pair;

public class PictureCleanActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Pager adapter created in initView; its getCount also sets the offscreen page limit.
     */
    public PagerAdapter pagerAdapter;
    /**
     * Files for tab 0: image files followed by duplicate image files, summed for that tab's size
     * label.
     */
    public List<File> pictureFiles;
    /**
     * Files for tab 1: thumbnail files followed by large image files.
     */
    public List<File> otherPictureFiles;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the context passed in does not have to be an Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PictureCleanActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_clean;
    }

    @Override
    public void initView() {
        // Registration must come before any event can be delivered to onFileDeleted; it is paired
        // with unregister in onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        initToolbar();
        setToolbarTitle(getString(R.string.photo_clearn));
        // Any of these getters may return null or an empty list; the checks below skip those, so a
        // missing category simply adds nothing.
        LinkedList<File> imageFiles = ScanManager.getInstance().getImageFiles();
        LinkedList<File> duplicateImageFiles = ScanManager.getInstance().getDuplicateImageFiles();
        LinkedList<File> thumbnailFiles = ScanManager.getInstance().getThumbnailFiles();
        LinkedList<File> largeImageFiles = ScanManager.getInstance().getLargeImageFiles();
        pictureFiles = new ArrayList<>();
        if (imageFiles != null && !imageFiles.isEmpty()) {
            pictureFiles.addAll(imageFiles);
        }
        if (duplicateImageFiles != null && !duplicateImageFiles.isEmpty()) {
            pictureFiles.addAll(duplicateImageFiles);
        }
        otherPictureFiles = new ArrayList<>();
        if (thumbnailFiles != null && !thumbnailFiles.isEmpty()) {
            otherPictureFiles.addAll(thumbnailFiles);
        }
        if (largeImageFiles != null && !largeImageFiles.isEmpty()) {
            otherPictureFiles.addAll(largeImageFiles);
        }
        // Builds exactly two tabs; the loop index becomes the tab position, which onFileDeleted
        // later uses to choose the matching list.
        for (int i = 0; i < 2; i++) {
            final View customTabView = LayoutInflater.from(this).inflate(R.layout.item_custom_clean_tab, null);
            final TextView tvTabTitle = customTabView.findViewById(R.id.tv_tab_title);
            final TextView tvTabSubtitle = customTabView.findViewById(R.id.tv_tab_subtitle);
            switch (i) {
                case 0:
                    tvTabTitle.setText(StringDecoder.decode(""));
                    // The size label is the summed byte count of the list, formatted short and
                    // upper-cased, so a unit such as "kB" shows as "KB".
                    tvTabSubtitle.setText(Formatter.formatShortFileSize(this, FileUtils.totalSize(pictureFiles)).toUpperCase());
                    break;
                case 1:
                    tvTabTitle.setText(StringDecoder.decode(""));
                    tvTabSubtitle.setText(Formatter.formatShortFileSize(this, FileUtils.totalSize(otherPictureFiles)).toUpperCase());
                    break;
                case 2:
                    tvTabTitle.setText(StringDecoder.decode(""));
                    break;
                case 3:
                    tvTabTitle.setText(StringDecoder.decode(""));
                    break;
                default:
                    break;
            }
            // The tab keeps the custom view, so later lookups through tab.getCustomView() find
            // these same subtitle views.
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabView));
        }

        // Page count follows the tab count, here 2, which keeps page index i aligned with tab
        // position i.
        pagerAdapter = new CleanPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), StringDecoder.decode(""));
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive: with 2 pages the limit is 1, so the one page that is not shown
        // is retained. With one page or none the limit falls back to 1.
        int defaultLimit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(defaultLimit);

        // Swiping the pager moves the tab indicator, and the listener below makes tab taps move
        // the pager, giving two-way sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        finishSetup();
    }

    public final void finishSetup() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFileDeleted(final TaggedPair result) {
        // Code 4009 carries a Pair of tab position and byte count. The label is recomputed by
        // summing that tab's list again, so it shows whatever the list holds at this moment.
        if (result.getCode() == 4009) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));

            Pair<Integer, Long> data = (Pair<Integer, Long>) result.getValue();
            int position = data.first;
            Long cleanedBytes = data.second;
            // The layout field may already be cleared by the view binder's unbind, so every step
            // is null-guarded.
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    TextView tvTabSubtitle = tab.getCustomView().findViewById(R.id.tv_tab_subtitle);
                    if (tvTabSubtitle != null) {
                        List<File> files;
                        switch (position) {
                            case 0:
                                files = pictureFiles;
                                break;
                            case 1:
                                files = otherPictureFiles;
                                break;
                            default:
                                // Only positions 0 and 1 have a list, matching the two tabs built
                                // in initView; any other position throws.
                                throw new IllegalArgumentException(MessageFormat.format(StringDecoder.decode(""), position));
                        }
                        long updatedSize = FileUtils.totalSize(files);
                        tvTabSubtitle.setText(Formatter.formatShortFileSize(this, updatedSize).toUpperCase());
                    }
                }
            }
        }
        // Code 4010 reads only the position and sets that tab's label to a zero size. It is
        // checked independently of 4009 rather than as an else branch.
        if (result.getCode() == 4010) {
            Pair<Integer, Long> data = (Pair<Integer, Long>) result.getValue();
            int position = data.first;
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    TextView tvTabSubtitle = tab.getCustomView().findViewById(R.id.tv_tab_subtitle);
                    tvTabSubtitle.setText(Formatter.formatShortFileSize(this, 0L).toUpperCase());
                }
            }
        }
    }
}
