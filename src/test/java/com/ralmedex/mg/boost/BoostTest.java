/*
 * Runs the boost screens end to end under an ActivityManager shadow whose free memory grows when
 * background apps are stopped. Each test starts a screen through its static starter, reads the
 * started intent back, builds the activity and waits until it finishes, then checks which screen
 * it hands over to. The memory boost and CPU cooler screens are built only as far as create, so a
 * recorder can be attached before their count starts. The battery flow runs from the overview
 * through the app list and the saving screen to the finish pages. Device state comes from
 * installed packages, the shadow's memory info and a sticky battery broadcast.
 */
package com.ralmedex.mg.boost;

import static com.ralmedex.mg.boost.Device.app;
import static com.ralmedex.mg.boost.Device.click;
import static com.ralmedex.mg.boost.Device.image;
import static com.ralmedex.mg.boost.Device.install;
import static com.ralmedex.mg.boost.Device.name;
import static com.ralmedex.mg.boost.Device.nextStarted;
import static com.ralmedex.mg.boost.Device.record;
import static com.ralmedex.mg.boost.Device.rows;
import static com.ralmedex.mg.boost.Device.runUntil;
import static com.ralmedex.mg.boost.Device.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.ads.LoadingRewardActivity;
import com.ralmedex.mg.activity.ads.VerticalNativeActivity;
import com.ralmedex.mg.activity.battery.BatteryAnimationActivity;
import com.ralmedex.mg.activity.battery.BatteryAppListActivity;
import com.ralmedex.mg.activity.battery.BatteryOptimizationActivity;
import com.ralmedex.mg.activity.clean.MemoryCleanActivity;
import com.ralmedex.mg.activity.cool.CPUCoolActivity;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.List;

import app.common.core.util.stats.memory.CleanStats;

/** Issue 8: memory boost, CPU cooler, battery saver and the ad pages. */
@Config(shadows = BoostTest.FreeingActivityManager.class)
public class BoostTest extends AppTest {

    /**
     * 1,500,000,000 bytes shows as 1.5 GB, and FREED shows as 300 MB, so the sizes are formatted
     * in units of 1000.
     */
    static final long FREE_BEFORE = 1_500_000_000L;
    static final long FREED = 300_000_000L;

    /** A device whose free memory grows by {@link #FREED} when background apps are stopped. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // super keeps the base shadow's record of the package, which is read back through
            // getBackgroundPackage. Free memory then becomes 1,500,000,000 + 300,000,000 =
            // 1,800,000,000 bytes.
            super.killBackgroundProcesses(packageName);
            setMemory(FREE_BEFORE + FREED);
        }

        /**
         * Only availMem is set; the other MemoryInfo fields keep their defaults.
         */
        void setMemory(long available) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            info.availMem = available;
            setMemoryInfo(info);
        }
    }

    /**
     * Stops at create, so the caller can hook views before start and resume set the screen's count
     * running.
     */
    private static <T extends Activity> ActivityController<T> created(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).create();
    }

    private static void assertNext(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * setup runs create, start, resume and visible in one call.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The temperature is in tenths of a degree, so 420 reads as 42.0°C. The broadcast is sticky,
     * so a screen that registers later still receives it.
     */
    private static void battery(int temperatureTenths) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperatureTenths));
    }

    @Test
    public void memoryBoostStopsBackgroundAppsAndCountsTheFreedSizeDown() throws Exception {
        install("com.example.music", "Music", 0, 1);
        FreeingActivityManager am = (FreeingActivityManager) shadowOf(
                (ActivityManager) app().getSystemService(ActivityManager.class));
        // Set before the screen is created, because create already reads free memory for the 1.5
        // GB heading.
        am.setMemory(FREE_BEFORE);

        MemoryCleanActivity.launch(app());
        ActivityController<MemoryCleanActivity> screen = created(MemoryCleanActivity.class);
        MemoryCleanActivity boost = screen.get();
        TextView size = boost.findViewById(R.id.current_memory_text);
        TextView unit = boost.findViewById(R.id.current_memory_unit);
        assertEquals("Memory Boost", boost.getTitle().toString());
        assertEquals("1.5 GB", size.getText() + " " + unit.getText());
        // Create has already stopped the music app. The freed total saved by CleanStats is 1.8 GB
        // minus 1.5 GB, which is FREED.
        assertEquals("com.example.music", am.getBackgroundPackage());
        assertEquals(FREED, CleanStats.loadFreed(app()));

        // Attached before start, so the first value the count shows is recorded too.
        List<String> shown = record(unit, () -> size.getText() + " " + unit.getText());
        screen.start().postCreate(null).resume().visible();
        runUntil(boost::isFinishing, 20000);
        assertEquals("300 MB", shown.get(0));
        assertEquals("0 B", shown.get(shown.size() - 1));
        assertTrue(shown.toString(), shown.size() > 3);

        // After the count the finish animation opens, and once it ends the result page follows.
        FinishAnimationActivity done = open(FinishAnimationActivity.class);
        runUntil(done::isFinishing, 10000);
        assertNext(FinishActivity.class);
    }

    @Test
    public void cpuCoolerCountsTheTemperatureDownThenOpensTheResultPage() throws Exception {
        battery(420);
        CPUCoolActivity.start(app());
        ActivityController<CPUCoolActivity> screen = created(CPUCoolActivity.class);
        CPUCoolActivity cooler = screen.get();
        TextView text = cooler.findViewById(R.id.textTemperature);
        assertEquals("CPU Cooler", cooler.getTitle().toString());
        assertEquals("42.0°C", text.getText().toString());

        List<String> shown = record(text, () -> text.getText().toString().replace("°C", ""));
        screen.start().postCreate(null).resume().visible();
        runUntil(cooler::isFinishing, 20000);
        // Each shown value is strictly below the one before it, so the display never stalls or
        // climbs.
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.toString(), Float.parseFloat(shown.get(i)) < Float.parseFloat(shown.get(i - 1)));
        }
        // The drop is 5-14 %, and the last step goes one tick beyond it.
        float last = Float.parseFloat(shown.get(shown.size() - 1));
        // From 42.0, a 5 % drop gives 39.9 and a 14 % drop gives 36.12. The bounds of 34.9 and 40
        // leave room for the last tick.
        assertTrue(shown.toString(), shown.size() > 4 && last >= 34.9f && last <= 40f);
        assertNext(FinishActivity.class);
    }

    @Test
    public void batterySaverOptimisesTheChosenApps() throws Exception {
        // The last install argument orders the battery list with the highest first: Alpha (3000)
        // is the first row and Gamma (1000) the last.
        install("com.example.alpha", "Alpha", 0, 3000);
        install("com.example.beta", "Beta", 0, 2000);
        install("com.example.gamma", "Gamma", 0, 1000);
        battery(300);

        BatteryOptimizationActivity.start(app());
        BatteryOptimizationActivity overview = open(BatteryOptimizationActivity.class);
        assertEquals("Battery Saver", overview.getTitle().toString());
        // The receiver listens for a hidden action (BatteryOptimizationActivity:171): no value arrives.
        assertEquals("", overview.batteryNum.getText().toString());
        // The button closes the overview and opens the app list.
        click(overview.findViewById(R.id.open_now));
        assertTrue(overview.isFinishing());

        BatteryAppListActivity list = open(BatteryAppListActivity.class);
        // The list is filled off the main thread, and its content layout turning visible marks the
        // end.
        runUntil(() -> list.mLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals("3", list.mTotalApp.getText().toString());
        List<View> rows = rows(list.mRecyclerView);
        assertEquals("Alpha", name(rows.get(0)));
        assertEquals("Gamma", name(rows.get(2)));
        // Rows start ticked.
        assertEquals(R.drawable.ic_check_selected, tick(rows.get(1)));

        // Unticking one row turns the select-all icon to unselected, and ticking it again restores
        // it. selected_all then clears every row, and a second press ticks them all again.
        click(rows.get(1));
        rows = rows(list.mRecyclerView);
        assertEquals(R.drawable.ic_check_unselected, tick(rows.get(1)));
        assertEquals(R.drawable.svg_ic_unselect, image(list.mICheckBox));
        click(rows.get(1));
        assertEquals(R.drawable.ic_btn_selected, image(list.mICheckBox));
        click(list.findViewById(R.id.selected_all));
        rows = rows(list.mRecyclerView);
        assertEquals(R.drawable.ic_check_unselected, tick(rows.get(0)));
        assertEquals(R.drawable.ic_check_unselected, tick(rows.get(2)));
        assertEquals(R.drawable.svg_ic_unselect, image(list.mICheckBox));
        click(list.findViewById(R.id.selected_all));
        assertEquals(R.drawable.ic_check_selected, tick(rows(list.mRecyclerView).get(0)));

        // The button closes the list and opens the saving screen, whose progress bar has reached
        // 100 when it finishes.
        click(list.findViewById(R.id.uninstall));
        assertTrue(list.isFinishing());
        BatteryAnimationActivity saving = open(BatteryAnimationActivity.class);
        ProgressBar progress = saving.findViewById(R.id.battery_progress);
        runUntil(saving::isFinishing, 20000);
        assertEquals(100, progress.getProgress());
        assertNext(FinishAnimationActivity.class);

        // Started again right after a save, the overview is skipped and the result page opens.
        BatteryOptimizationActivity.start(app());
        assertNext(FinishActivity.class);
    }

    @Test
    public void batteryAppListShowsUserAppsOnlyAndAtMostTenOfMany() throws Exception {
        BatteryAppListActivity.start(app());
        BatteryAppListActivity empty = open(BatteryAppListActivity.class);
        // With nothing installed the no-app view shows and the list layout stays gone.
        runUntil(() -> empty.mNoApp.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, empty.mLayout.getVisibility());

        // The system app and the stopped app get the highest value, 9000, yet the rows begin at
        // App22, so neither is listed. The thirteen user apps App10 to App22 are more than the
        // list shows.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, 9000);
        install("com.example.stopped", "Stopped", ApplicationInfo.FLAG_STOPPED, 9000);
        for (int i = 10; i < 23; i++) {
            install("com.example.app" + i, "App" + i, 0, i);
        }
        BatteryAppListActivity.start(app());
        BatteryAppListActivity list = open(BatteryAppListActivity.class);
        runUntil(() -> list.mLayout.getVisibility() == View.VISIBLE, 5000);
        List<View> rows = rows(list.mRecyclerView);
        assertTrue(rows.size() >= 8 && rows.size() <= 10);
        assertEquals(String.valueOf(rows.size()), list.mTotalApp.getText().toString());
        // Row i is App(22 − i): App22 first, then App21, and so on downward.
        for (int i = 0; i < rows.size(); i++) {
            assertEquals("App" + (22 - i), name(rows.get(i)));
        }
    }

    @Test
    public void backWhileSavingAsksBeforeStopping() throws Exception {
        BatteryAnimationActivity.start(app());
        BatteryAnimationActivity going = open(BatteryAnimationActivity.class);
        // Cancelling the stop dialog lets the saving carry on and hand over to the finish
        // animation.
        going.onBackPressed();
        click(exitDialog(going).findViewById(R.id.dialog_negative));
        assertFalse(going.isFinishing());
        runUntil(going::isFinishing, 20000);
        assertNext(FinishAnimationActivity.class);

        BatteryAnimationActivity.start(app());
        BatteryAnimationActivity stopped = open(BatteryAnimationActivity.class);
        stopped.onBackPressed();
        click(exitDialog(stopped).findViewById(R.id.dialog_positive));
        assertTrue(stopped.isFinishing());
        // Waiting on a condition that never holds gives any delayed start time to happen before
        // checking that none came.
        runUntil(() -> false, 5000);
        assertNull(nextStarted());
    }

    private static View exitDialog(AppCompatActivity screen) {
        // Idling first lets the dialog fragment's transaction commit, so the tag lookup finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("exitProgressDialog");
        assertEquals("Stop now?", ((TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString());
        return dialog.getView();
    }

    @Test
    public void adPagesOpenWhenStarted() {
        // This screen finishes during setup and opens the CPU cooler.
        LoadingRewardActivity reward = Robolectric.buildActivity(LoadingRewardActivity.class).setup().get();
        assertTrue(reward.isFinishing());
        assertNext(CPUCoolActivity.class);

        VerticalNativeActivity.start(app());
        VerticalNativeActivity ad = open(VerticalNativeActivity.class);
        assertTrue(ad.findViewById(R.id.root).isShown());
        // The close button finishes the ad page.
        click(ad.findViewById(R.id.close_button));
        assertTrue(ad.isFinishing());
    }
}
