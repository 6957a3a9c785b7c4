package com.ralmedex.mg.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.other.ViewPreviewActivity;
import com.ralmedex.mg.activity.zh.IMCleanActivity;
import com.ralmedex.mg.activity.zh.IMScanActivity;
import com.ralmedex.mg.activity.zh.QQCleanActivity;
import com.ralmedex.mg.activity.zh.QQScanActivity;
import com.ralmedex.mg.activity.zh.WXCleanActivity;
import com.ralmedex.mg.activity.zh.WXScanActivity;
import com.ralmedex.mg.base.BaseCleanFragment;
import com.ralmedex.mg.base.IMCleanFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.adapter.CleanUpAdapter;
import app.pair.TaggedPair;
import butterknife.internal.DebouncingOnClickListener;
import m.j.a.scan.CacheFileScanner;
import m.j.a.scan.DataFileScanner;

/** Chat-app cleaning (issue 12): the scan pages, the detail pages by file age, the preview. */
public class ChatCleanTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void cleanSlate() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        ShadowEnvironment.addExternalDir("sdcard"); // the volume Environment.isExternalStorageManager() looks at
    }

    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            try {
                page.destroy();
            } catch (RuntimeException ignored) {
                // a page a hidden-string stop left half set up
            }
        }
    }

    @Test
    public void qqScanAsksForStorageThenTotalsTheJunkAndClearDeletesIt() throws Exception {
        File a = file("tencent/cache/a.tmp", 1024, 0);
        File b = file("tencent/log/b.log", 512, 0);
        FragmentActivity host = host();
        // The permission asked for is hidden (""): the manifest declares none such, so AndPermission throws.
        IllegalStateException undeclared = assertThrows(IllegalStateException.class, () -> QQScanActivity.start(host));
        assertTrue(undeclared.getMessage().contains("manifest"));
        assertNull(shadowOf(host).getNextStartedActivity());

        IMScanActivity scan = openScan(host, () -> QQScanActivity.start(host), QQScanActivity.class);
        assertEquals(app.getString(R.string.qq_clean), scan.getTitle().toString());
        // The size separator is hidden: the whole size stays in the number view, the unit view stays empty.
        assertEquals("1.5", scan.totalSize.getText().toString());
        assertEquals("", scan.totalUnit.getText().toString());
        assertEquals(app.getString(R.string.im_scan_done), scan.scanningText.getText().toString());
        assertEquals(View.VISIBLE, scan.btnClear.getVisibility());
        assertEquals(View.GONE, scan.cleanAnimationView.getVisibility());
        // All of it is junk, none in a category: the category heading goes.
        assertEquals(View.GONE, scan.deepCleanTitle.getVisibility());

        scan.btnClear.performClick();
        runUntil(() -> scan.btnClear.getVisibility() == View.GONE);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals("", scan.totalSize.getText().toString());
        assertEquals(View.GONE, scan.loadingIndicator.getVisibility());
    }

    @Test
    public void wxScanClosesTheCallerAndFindsNoneOfTheStorageFiles() throws Exception {
        File a = file("tencent/MicroMsg/0123456789abcdef01/image2/a.jpg", 2048, 0);
        FragmentActivity host = host();
        IMScanActivity scan = openScan(host, () -> WXScanActivity.startWithSource(host, ""), WXScanActivity.class);
        assertTrue(host.isFinishing());
        assertEquals(app.getString(R.string.chat_clean), scan.getTitle().toString());
        // Every folder the WeChat scanner walks is hidden: it finds nothing.
        assertEquals("", scan.totalSize.getText().toString());
        assertEquals(View.GONE, scan.deepCleanTitle.getVisibility());

        scan.btnClear.performClick();
        runUntil(() -> scan.btnClear.getVisibility() == View.GONE);
        assertTrue(a.exists());
    }

    @Test
    public void detailPageListsFilesByAgeAndDeletesTheTickedOnesAfterTheDialog() throws Exception {
        // One file for each tab: up to 7 days, 7-30 days, 30-90 days, older.
        List<File> files = new ArrayList<>();
        for (int days : new int[] {0, 10, 40, 100}) {
            files.add(file("tencent/QQfile_recv/" + days + ".jpg", 256, days));
        }
        FragmentActivity host = host();
        IMScanActivity scan = openScan(host, () -> QQScanActivity.start(host), QQScanActivity.class);
        assertEquals("1", scan.totalSize.getText().toString()); // 1 KB, unit view empty
        // The scan cannot fill the category lists (their folders are hidden): the test puts the files there.
        CacheFileScanner.getInstance().mainFiles.addAll(files);

        // A category row's tap sends 3001 with its title (the rows cannot be built); "" is the only title a page takes.
        EventBus.getDefault().post(new TaggedPair<>(3001, new Pair<>(0, "")));
        List<BaseCleanFragment> tabs = tabs(openDetail(scan, QQCleanActivity.class, true));
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList(files.get(i).getName()), names(tabs.get(i)));
            assertEquals(View.VISIBLE, tabs.get(i).bottomActionContainer.getVisibility());
        }

        BaseCleanFragment first = tabs.get(0);
        tick(first);
        first.deleteButton.performClick();
        confirm(first.requireActivity());
        runUntil(() -> first.noContentContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.bottomActionContainer.getVisibility());
        assertFalse(files.get(0).exists());
        assertTrue(files.get(1).exists() && files.get(2).exists() && files.get(3).exists());
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        // The scan page lowers its total by what was deleted.
        assertEquals("768", scan.totalSize.getText().toString());

        // The system re-creates a tab from its class and arguments (rotation, process restore).
        BaseCleanFragment second = tabs.get(1);
        BaseCleanFragment recreated = (BaseCleanFragment) second.getParentFragmentManager().getFragmentFactory()
                .instantiate(getClass().getClassLoader(), second.getClass().getName());
        recreated.setArguments(second.getArguments());
        host().getSupportFragmentManager().beginTransaction().add(recreated, null).commitNow();
        // it lists the files of the same category and age as the tab it replaces
        assertEquals(second.category, recreated.category);
        assertEquals(1, recreated.filterType);
    }

    @Test
    public void saveAsksForAllFilesAccessThenCopiesTheTickedFilesToTheAppFolder() throws Exception {
        File doc = file("tencent/MicroMsg/Download/week.doc", 300, 0);
        DataFileScanner.getInstance().mainFiles = new LinkedList<>(Arrays.asList(doc));
        FragmentActivity host = host();
        WXCleanActivity.start(host, "");
        IMCleanActivity detail = openDetail(host, WXCleanActivity.class, true);
        BaseCleanFragment first = tabs(detail).get(0);
        tick(first);
        File copy = new File(app.getExternalFilesDir(null), doc.getName());

        allFilesAccess(AppOpsManager.MODE_ERRORED);
        first.saveTo.performClick();
        confirm(detail);
        Intent access = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        assertFalse(copy.exists());

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        first.saveTo.performClick();
        confirm(detail);
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(300, copy.length());
        assertTrue(doc.exists());
        assertEquals("1" + copy.getParent(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailPageStopsAtTheHiddenCategoryNames() throws Exception {
        File week = file("tencent/QQfile_recv/week.jpg", 256, 0);
        CacheFileScanner.getInstance().mainFiles = new LinkedList<>(Arrays.asList(week));
        FragmentActivity host = host();
        // With "": the files are listed, but drawing the first row stops at CleanUpAdapter:119.
        QQCleanActivity.start(host, "");
        IMCleanActivity detail = openDetail(host, QQCleanActivity.class, true);
        BaseCleanFragment first = tabs(detail).get(0);
        assertEquals(Arrays.asList(week.getName()), names(first));
        first.fileList.setLayoutManager(new LinearLayoutManager(detail)); // the list form the page gives ""
        assertEquals(1, runUntil(() -> true));
        assertEquals(0, first.fileList.getChildCount());

        // A category row would pass its label; only "" reaches a branch of IMCleanFragment.setupList (:159).
        QQCleanActivity.start(host, "1auOiIgJ");
        IllegalArgumentException label = assertThrows(IllegalArgumentException.class,
                () -> openDetail(host, QQCleanActivity.class, false));
        assertEquals(IMCleanFragment.class.getName(), label.getStackTrace()[0].getClassName());
    }

    @Test
    public void previewOpensThePictureViewForAFile() throws Exception {
        File picture = file("tencent/QQ_Images/p.jpg", 128, 0);
        FragmentActivity host = host();
        ViewPreviewActivity.start(host, picture.getPath(), "");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ViewPreviewActivity.class.getName(), next.getComponent().getClassName());
        ViewPreviewActivity preview = Robolectric.buildActivity(ViewPreviewActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, preview.image.getVisibility());
        assertEquals(View.GONE, preview.videoView.getVisibility());
        // Both extra keys are hidden (""): the type overwrites the path, so the "no picture" image shows.
        runUntil(() -> shadowOf(preview.image.getDrawable()).getCreatedFromResId() == R.drawable.ic_photo_size_select_actual);
    }

    private IMScanActivity openScan(FragmentActivity host, Runnable start, Class<? extends IMScanActivity> page) throws Exception {
        shadowOf(app).grantPermissions("");
        Thread.sleep(550); // the permission manager ignores a request within 500 ms of the last
        start.run();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        ActivityController<? extends IMScanActivity> controller = Robolectric.buildActivity(page, next);
        pages.add(controller);
        int stops = stops(controller::setup);
        IMScanActivity scan = controller.get();
        stops += runUntil(() -> scan.btnClear.getVisibility() == View.VISIBLE);
        // Each of the five category rows stops at IMScanActivity:258 before it is added.
        assertEquals(5, stops);
        assertEquals(0, scan.deepCleanItems.size());
        return scan;
    }

    /**
     * Opens the detail page that {@code from} started and waits until its four tabs have loaded.
     * With {@code holdRows}, each tab's list loses its layout manager, so that none of the rows
     * the hidden category cannot build (CleanUpAdapter:119) is asked for.
     */
    private IMCleanActivity openDetail(FragmentActivity from, Class<? extends IMCleanActivity> page, boolean holdRows)
            throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        ActivityController<? extends IMCleanActivity> controller = Robolectric.buildActivity(page, next).create();
        pages.add(controller);
        IMCleanActivity detail = controller.get();
        if (holdRows) {
            detail.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                    if (f instanceof BaseCleanFragment) {
                        ((BaseCleanFragment) f).fileList.setLayoutManager(null);
                    }
                }
            }, false);
        }
        controller.start().postCreate(null).resume().visible();
        assertEquals(4, detail.tabLayout.getTabCount());
        int[] titles = {R.string.im_tab_week, R.string.im_tab_month, R.string.im_tab_three_months, R.string.im_tab_older};
        for (int i = 0; i < 4; i++) {
            assertEquals(app.getString(titles[i]), detail.tabLayout.getTabAt(i).getText().toString());
        }
        runUntil(() -> tabs(detail).stream().allMatch(tab -> tab.loadingIndicator.getVisibility() == View.GONE));
        return detail;
    }

    /** Select-all, then the event a row's tick sends (the rows themselves cannot be built). */
    private static void tick(BaseCleanFragment tab) throws Exception {
        assertFalse(tab.deleteButton.isEnabled());
        tab.selectAll.performClick();
        EventBus.getDefault().post(new TaggedPair<>(6003, new Pair<>(0, "")));
        runUntil(() -> true);
        assertTrue(tab.deleteButton.isEnabled());
        assertTrue(tab.saveTo.isEnabled());
    }

    private static void confirm(FragmentActivity page) throws Exception {
        runUntil(() -> true);
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DynamicDialogFragment && fragment.isAdded()) {
                fragment.requireView().findViewById(R.id.dialog_positive).performClick();
                runUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static List<BaseCleanFragment> tabs(FragmentActivity page) {
        BaseCleanFragment[] tabs = new BaseCleanFragment[4];
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseCleanFragment) {
                tabs[((BaseCleanFragment) fragment).filterType] = (BaseCleanFragment) fragment;
            }
        }
        return Arrays.asList(tabs);
    }

    private static List<String> names(BaseCleanFragment tab) {
        List<String> names = new ArrayList<>();
        tab.items.forEach(item -> names.add(item.getFileName()));
        return names;
    }

    private File file(String path, int size, int daysOld) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysOld));
        return file;
    }

    private void allFilesAccess(int mode) {
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        pages.add(controller);
        return controller.get();
    }

    /** Runs posted work until done; counts the posted tasks that a hidden-string stop ended. */
    private static int runUntil(BooleanSupplier done) throws InterruptedException {
        int stops = 0;
        for (int i = 0; i < 1000; i++) {
            stops += stops(ShadowLooper::idleMainLooper);
            if (done.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return stops;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("still waiting");
    }

    /** 1 when the work ended at IMScanActivity:258 (split on the hidden separator) or CleanUpAdapter:119. */
    private static int stops(Runnable work) {
        try {
            work.run();
            return 0;
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            StackTraceElement at = e.getStackTrace()[0];
            String place = at.getClassName() + "#" + at.getMethodName();
            assertTrue(place, place.equals(IMScanActivity.class.getName() + "#setTotalSizeText")
                    || place.equals(CleanUpAdapter.class.getName() + "#onCreateViewHolder"));
            return 1;
        }
    }
}
