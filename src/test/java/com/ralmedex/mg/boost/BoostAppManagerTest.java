/*
 * Tests the app manager's tabs for unused apps, app reset and all apps inside a plain
 * AppCompatActivity whose ViewPager uses the app's own tab adapter. Each test feeds a made-up scan
 * result to the tab and drives selection by clicks. It changes the list through EventBus posts of
 * TaggedPair(code, Pair(tab position, value)): 1009 carries a filter string, and 1012 follows a
 * package being deleted. The totals, ticks and uninstall intents that result are checked. A
 * separate test pins down that the real screen throws inside its usage-access check whether or not
 * the permission is granted.
 */
package com.ralmedex.mg.boost;

import static com.ralmedex.mg.boost.Device.app;
import static com.ralmedex.mg.boost.Device.click;
import static com.ralmedex.mg.boost.Device.image;
import static com.ralmedex.mg.boost.Device.install;
import static com.ralmedex.mg.boost.Device.name;
import static com.ralmedex.mg.boost.Device.nextStarted;
import static com.ralmedex.mg.boost.Device.rows;
import static com.ralmedex.mg.boost.Device.runUntil;
import static com.ralmedex.mg.boost.Device.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.manager.AppManagerActivity;
import com.ralmedex.mg.base.BaseFragment;
import com.ralmedex.mg.fragment.AllAppFragment;
import com.ralmedex.mg.fragment.AppResetFragment;
import com.ralmedex.mg.fragment.More4weekFragment;
import com.ralmedex.mg.model.AppFileModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.adapter.AppTabAdapter;
import app.clean2.SizeFormatter;
import app.pair.TaggedPair;

/**
 * Issue 9: the app manager. Its screen stops at its usage-access check, and AppScanner's lists come
 * out empty (both on hidden strings), so the tabs are hosted here through AppTabAdapter, and the list
 * a scan would give is handed to each tab's handler as its scan thread does.
 */
public class BoostAppManagerTest extends AppTest {

    /**
     * A long constant, so 300 * DAY (25,920,000,000 ms) stays exact instead of overflowing int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Created on the first tab call and kept for the rest of the test, so later calls reuse one
     * pager and one fragment manager.
     */
    private AppCompatActivity host;
    private ViewPager pager;

    /** The tab at the position, shown through the app manager's tab adapter once its scan is done. */
    private <T extends BaseFragment> T tab(Class<T> type, int position) throws Exception {
        if (host == null) {
            host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            pager = new ViewPager(host);
            // The pager needs a view id, because the fragment pager adapter tags its fragments
            // with the container id and refuses a container that has none.
            pager.setId(View.generateViewId());
            host.setContentView(pager);
            pager.setAdapter(new AppTabAdapter(host.getSupportFragmentManager(), host));
        }
        // Selecting the position and then idling the main looper lets the adapter attach and start
        // the tab's fragment before the fragment list is searched.
        pager.setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                T found = type.cast(fragment);
                // The noapp view showing marks the tab's own scan as done. Input fed in after this
                // point cannot be overwritten by that scan.
                runUntil(() -> found.rootView.findViewById(R.id.noapp).isShown(), 5000);
                return found;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static AppFileModel model(String pkg, String name, long data, long cache) {
        AppFileModel model = new AppFileModel();
        model.setPkg(pkg);
        model.setName(name);
        model.setData(data);
        model.setCache(cache);
        return model;
    }

    /** Hands the list to the tab as its scan thread does. */
    private static void scanned(android.os.Handler handler, AppFileModel... apps) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList the tab can
        // shrink when a removal arrives. Idling delivers the message before the caller asserts.
        Message.obtain(handler, 1, new ArrayList<>(Arrays.asList(apps))).sendToTarget();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> uninstallRequests() {
        List<String> packages = new ArrayList<>();
        // Drains every started intent. Each uninstall request names its package as the
        // scheme-specific part of a package: URI.
        for (Intent next; (next = nextStarted()) != null; ) {
            packages.add(next.getData().getSchemeSpecificPart());
        }
        // Sorted, because the tests check which packages were requested, not in what order.
        Collections.sort(packages);
        return packages;
    }

    private static void post(int code, int tab, Object value) {
        // The position in the inner pair names the tab an event is aimed at. Idling runs the
        // main-thread delivery before the caller looks at the views.
        EventBus.getDefault().post(new TaggedPair<>(code, new Pair<>(tab, value)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void openingTheAppManagerStopsAtItsUsageAccessCheck() {
        // start only hands the intent over. It is read back here and the screen is built from it.
        AppManagerActivity.start(app());
        Intent intent = nextStarted();
        assertEquals(AppManagerActivity.class.getName(), intent.getComponent().getClassName());
        // Without usage access, the screen throws a NullPointerException whose top frame is
        // isPermissionGranted.
        NullPointerException denied = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(AppManagerActivity.class, intent).setup());
        assertEquals("isPermissionGranted", denied.getStackTrace()[0].getMethodName());

        // Granting the usage-stats app op through the AppOpsManager shadow changes nothing: the
        // same exception comes from the same method, so the screen is never reached this way.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        NullPointerException granted = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(AppManagerActivity.class, intent).setup());
        assertEquals("isPermissionGranted", granted.getStackTrace()[0].getMethodName());
    }

    @Test
    public void unusedAppsTabUninstallsTheTickedAppsAndDropsRemovedOnes() throws Exception {
        install("com.example.camera", "Camera", 0, 1);
        install("com.example.notes", "Notes", 0, 1);
        // Each app gets a yearly usage record spanning the last 300 days, with its last use 40
        // days back, which is past four weeks.
        long now = System.currentTimeMillis();
        for (String pkg : new String[] {"com.example.camera", "com.example.notes"}) {
            shadowOf(app().getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                    UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 300 * DAY)
                            .setLastTimeStamp(now).setLastTimeUsed(now - 40 * DAY).build());
        }
        More4weekFragment unused = tab(More4weekFragment.class, 0);
        assertEquals("Unused apps", pager.getAdapter().getPageTitle(0));
        // AppScanner.getStaleApps parses a hidden start date: the list comes out empty.
        assertEquals(View.GONE, unused.mLayout.getVisibility());

        scanned(unused.handler, model("com.example.camera", "Camera", 0, 0), model("com.example.notes", "Notes", 0, 0));
        assertEquals("2 apps", unused.mTotalApp.getText().toString());
        List<View> rows = rows(unused.mRecyclerView);
        // Rows start unticked. selectAll ticks every row and sets the select-all icon. Clicking
        // the first row then unticks only it, which leaves Notes ticked and turns the icon back to
        // unselected.
        assertEquals(R.drawable.ic_check_unselected, tick(rows.get(0)));
        click(unused.rootView.findViewById(R.id.selectAll));
        assertEquals(R.drawable.battery_close_icon_selected_gm, image(unused.mICheckBox));
        click(rows(unused.mRecyclerView).get(0));
        rows = rows(unused.mRecyclerView);
        assertEquals(R.drawable.ic_check_unselected, tick(rows.get(0)));
        assertEquals(R.drawable.ic_check_selected, tick(rows.get(1)));
        assertEquals(R.drawable.battery_close_icon_unselected_gm, image(unused.mICheckBox));

        post(1009, 0, ""); // a letter filter that keeps both
        // Only the row still ticked, Notes, produces an uninstall request; Camera was unticked
        // above.
        click(unused.rootView.findViewById(R.id.uninstallButton));
        assertEquals(Arrays.asList("com.example.notes"), uninstallRequests());

        // Notes is removed from the package manager before 1012 is posted, so the tab keeps only
        // the installed Camera. The empty filter that follows shows that the removal survives a
        // re-filter.
        shadowOf(app().getPackageManager()).deletePackage("com.example.notes");
        post(1012, 0, 1);
        assertEquals("1 apps", unused.mTotalApp.getText().toString());
        rows = rows(unused.mRecyclerView);
        assertEquals(1, rows.size());
        assertEquals("Camera", name(rows.get(0)));
        post(1009, 0, "");
        assertEquals("1 apps", unused.mTotalApp.getText().toString());

        // a scan that ends after the page is gone is dropped
        host.getSupportFragmentManager().beginTransaction().remove(unused).commitNow();
        scanned(unused.handler, model("com.example.camera", "Camera", 0, 0));
        assertEquals("1 apps", unused.mTotalApp.getText().toString());
    }

    @Test
    public void appResetTabShowsTheSizesThenOpensTheAppsSystemScreen() throws Exception {
        AppResetFragment reset = tab(AppResetFragment.class, 1);
        assertEquals("App reset", pager.getAdapter().getPageTitle(1));
        // 3 MiB of data (3,145,728 bytes) and 700 KiB of cache (716,800 bytes).
        long data = 3L * 1024 * 1024;
        long cache = 700L * 1024;
        scanned(reset.handler, model("com.example.camera", "Camera", data, cache));
        assertEquals("1 apps in total", reset.mTotalApp.getText().toString());

        // The row is opened once per dialog button. Across both passes exactly one activity is
        // started, for the row's package.
        for (int button : new int[] {R.id.dialog_negative, R.id.dialog_positive}) {
            click(rows(reset.mRecyclerView).get(0));
            // The detail dialog is shown under an empty tag, so that is how it is looked up.
            View dialog = host.getSupportFragmentManager().findFragmentByTag("").getView();
            // Labels, units and the date pattern are hidden: the two sizes are what shows.
            assertEquals(SizeFormatter.formatSize(data) + SizeFormatter.formatSize(cache),
                    text(dialog, R.id.dialog_title));
            click(dialog.findViewById(button));
        }
        assertEquals(Arrays.asList("com.example.camera"), uninstallRequests());
    }

    @Test
    public void allAppsTabFiltersByNameAndDropsUninstalledApps() throws Exception {
        AllAppFragment all = tab(AllAppFragment.class, 2);
        assertEquals("All apps", pager.getAdapter().getPageTitle(2));
        // Only Camera is installed; Calendar and Notes exist only in the fed list. That decides
        // what survives the 1012 removal notice below.
        install("com.example.camera", "Camera", 0, 1);
        scanned(all.handler, model("com.example.calendar", "Calendar", 0, 0),
                model("com.example.camera", "Camera", 0, 0), model("com.example.notes", "Notes", 0, 0));
        assertEquals("3 apps in total", all.mTotalApp.getText().toString());

        // Ca keeps Calendar and Camera, with Camera second. The N filter is aimed at tab 0, and
        // this tab ignores it, so both rows stay.
        post(1009, 2, "Ca");
        assertEquals("2 apps in total", all.mTotalApp.getText().toString());
        assertEquals("Camera", name(rows(all.mRecyclerView).get(1)));
        post(1009, 0, "N");
        assertEquals(2, rows(all.mRecyclerView).size());

        // selectAll covers only the two filtered rows, so the requests name Calendar and Camera
        // and never Notes.
        click(all.rootView.findViewById(R.id.selectAll));
        assertEquals(R.drawable.check_box_all_selected_icon, image(all.mICheckBox));
        click(all.rootView.findViewById(R.id.uninstallButton));
        assertEquals(Arrays.asList("com.example.calendar", "com.example.camera"), uninstallRequests());

        // After the notice only the installed Camera is left. Notes goes as well, even though it
        // was outside the filter, and no further screen is started.
        post(1012, 2, 1);
        List<View> rows = rows(all.mRecyclerView);
        assertEquals("1 apps in total", all.mTotalApp.getText().toString());
        assertEquals("Camera", name(rows.get(0)));
        assertNull(nextStarted());
        post(1009, 2, "Ca");
        assertEquals("1 apps in total", all.mTotalApp.getText().toString());
    }
}
