/*
 * Robolectric tests that drive the home page, the Wi-Fi speed scanner, the speed result page and
 * the network booster, and check what each shows and which screen or service it starts. Speed-test
 * progress is simulated by posting TaggedPair events on the default EventBus, under codes such as
 * 8001, 8002, 8003 and 8005, each carrying a Pair of a stage code and a value. Timed RxJava work
 * goes onto a TestScheduler, so it runs only when a test triggers or advances it. The main looper
 * is idled after each step so that posted UI work has run before the asserts. The gauge needle and
 * the result bar are read from private fields by reflection.
 */
package com.ralmedex.mg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.github.anastr.speedviewlib.Gauge;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.battery.BatteryOptimizationActivity;
import com.ralmedex.mg.activity.clean.CleanActivity;
import com.ralmedex.mg.activity.clean.MemoryCleanActivity;
import com.ralmedex.mg.activity.cool.CPUCoolActivity;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.manager.AppManagerActivity;
import com.ralmedex.mg.activity.permission.SecurityCheckActivity;
import com.ralmedex.mg.activity.virus.VirusScanningActivity;
import com.ralmedex.mg.activity.wifi.SpeedUpActivity;
import com.ralmedex.mg.activity.wifi.WifiSpeedScannerActivity;
import com.ralmedex.mg.activity.wifi.WifiSpeedStateResultActivity;
import com.ralmedex.mg.fragment.HomeFragment;
import com.ralmedex.mg.service.SpeedTestService;
import com.ralmedex.mg.widgets.progress.RHorizontalProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import app.pair.TaggedPair;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import m.j.a.transfer.TestStage;
import m.j.a.transfer.TransferStats;

/** The jobs of the home page and the network screens (issue 7). */
public class HomeNetworkTest extends AppTest {

    /**
     * 2^20 bytes, so a byte count of 5 * MB is expected to show as 5 on the gauge.
     */
    private static final double MB = 1048576;
    /**
     * Shared by all helpers; shadowOf(app) records every started activity and service, and
     * getNextStartedActivity/getNextStartedService remove the entry they return.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Installed per test through RxJavaPlugins handlers; the actions queued on it run only on
     * triggerActions or advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetSchedulers() {
        // Without this reset, later tests would keep the TestScheduler as their io/computation
        // scheduler, and their Rx work would never run.
        RxJavaPlugins.reset();
    }

    @Test
    public void homePageShowsAndItsShortcutRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = home(main).getView();
        assertTrue(page.findViewById(R.id.speedometer).isShown());
        assertEquals("Start", text(page, R.id.testNowButton));

        // rows and screens are parallel arrays: a click on rows[i] must start screens[i]. The
        // virus killer and the daily booster each have two rows, and ll_wifi_share is expected to
        // open CPUCoolActivity.
        int[] rows = {R.id.ll_net_booster, R.id.ll_deep_clean, R.id.ll_app_manager, R.id.ll_virus_killer,
                R.id.cl_virus_killer, R.id.ll_daily_booster, R.id.cl_daily_booster, R.id.ll_notification_manager,
                R.id.ll_security_check, R.id.ll_wifi_share};
        Class<?>[] screens = {SpeedUpActivity.class, CleanActivity.class, AppManagerActivity.class,
                VirusScanningActivity.class, VirusScanningActivity.class, MemoryCleanActivity.class,
                MemoryCleanActivity.class, BatteryOptimizationActivity.class, SecurityCheckActivity.class,
                CPUCoolActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(page, rows[i]);
            // Each click's start is removed from the queue here, so the next iteration sees only
            // the start its own click caused.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // With no active network, both rows must show one toast each and start nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Toasts are counted cumulatively, so the check is relative to this baseline.
        int toasts = ShadowToast.shownToastCount();
        click(page, R.id.ll_net_booster);
        click(page, R.id.ll_security_check);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void homeSpeedTestEndsInTheErrorDialogAndStoppingResetsGaugeAndButton() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        View page = home.getView();
        // Set before the click, so the test's io work queues on clock and runs only at
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);

        click(page, R.id.testNowButton);
        // While a test runs, the same button reads "Stop".
        assertEquals("Stop", text(page, R.id.testNowButton));
        clock.triggerActions(); // Downloader: ping of the hidden host, then the download of the hidden URL fails
        // dialog() idles the main looper first, so the error dialog shown by the failed run is
        // already added.
        DynamicDialogFragment error = dialog(main);
        assertEquals("Start", text(page, R.id.testNowButton));
        assertEquals(0f, needle(home), 0f);
        // The positive button starts the speed-test service with an explicit package, and the
        // dialog is gone afterwards.
        error.getView().findViewById(R.id.dialog_positive).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SpeedTestService.ACTION_SPEED_TEST, service.getAction());
        assertEquals(app.getPackageName(), service.getPackage());
        assertNull(dialog(main));

        // In a second run, a download event of 5 MB sets the needle to 5. A click while running
        // does not stop the test at once; it opens a dialog, and only its negative button returns
        // the button to "Start" and the needle to 0.
        click(page, R.id.testNowButton);
        post(8002, TestStage.DOWNLOAD, stats(0, 5 * MB, 0));
        assertEquals(5f, needle(home), 0f);
        click(page, R.id.testNowButton);
        assertEquals("Stop", text(page, R.id.testNowButton));
        dialog(main).getView().findViewById(R.id.dialog_negative).performClick();
        assertEquals("Start", text(page, R.id.testNowButton));
        assertEquals(0f, needle(home), 0f);
        // Actions still queued from the stopped run are fired here; no error dialog may follow.
        clock.triggerActions(); // the stopped test does not run on
        assertNull(dialog(main));
    }

    @Test
    public void homeSpeedTestShowsEachStageAndOpensTheResultAfterTheLast() throws Exception {
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        View page = home.getView();
        TransferStats stats = stats(23.5f, 5 * MB, 3 * MB);
        // Code 8001 carries the ping as the Pair's second value: 23.5 is both the ping text and
        // the needle.
        EventBus.getDefault().post(new TaggedPair<>(8001, new Pair<>(0, 23.5f)));
        assertEquals("23.5", text(page, R.id.tv_ping_value));
        assertEquals(23.5f, needle(home), 0f);
        // On the home page, 8002 with DOWNLOAD reads totalBytes (5 MB → needle 5) and 8005 with
        // UPLOAD reads currentBytes (3 MB → needle 3).
        post(8002, TestStage.DOWNLOAD, stats);
        assertEquals(5f, needle(home), 0f);
        assertEquals(stats.formatTotalBytes(), text(page, R.id.tv_download_speed_value));
        post(8005, TestStage.UPLOAD, stats);
        assertEquals(3f, needle(home), 0f);
        assertEquals(stats.formatCurrentBytes(), text(page, R.id.tv_upload_speed_value));
        // the gauge stops at 50 in its unit (MB/s, below 1 MB/s KB/s); the text shows the speed itself
        post(8002, TestStage.DOWNLOAD, stats(0, 100 * MB, 0));
        assertEquals(50f, needle(home), 0f);
        assertEquals("100", text(page, R.id.tv_download_speed_value));
        // Worked cases: 1.5 MB gives 1, so the MB value is cut to a whole number, and 20 * 1024
        // bytes gives 20, in KB.
        post(8002, TestStage.DOWNLOAD, stats(0, 1.5 * MB, 0));
        assertEquals(1f, needle(home), 0f);
        post(8002, TestStage.DOWNLOAD, stats(0, 20 * 1024, 0));
        assertEquals(20f, needle(home), 0f);

        // Code 8003 ends a stage. Only the UPLOAD end opens the result page; the PING and DOWNLOAD
        // ends start nothing.
        post(8003, TestStage.PING, stats);
        post(8003, TestStage.DOWNLOAD, stats);
        assertNull(shadowOf(app).getNextStartedActivity());
        post(8003, TestStage.UPLOAD, stats);
        // The page is opened with the upload speed (3 MB), and the needle returns to 0.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiSpeedStateResultActivity.class.getName(), result.getComponent().getClassName());
        // the three keys are hidden (""): the last value put, the upload speed, is the one the page reads
        assertEquals(3 * MB, result.getDoubleExtra(WifiSpeedStateResultActivity.KEY_SPEED_VALUE, -1), 0);
        assertEquals(0f, needle(home), 0f);
    }

    @Test
    public void wifiSpeedScanRunsTheServiceStagesAndEndsInTheErrorDialog() {
        WifiSpeedScannerActivity.start(app);
        // Built from the intent that start() recorded, so it gets the same extras as at run time.
        WifiSpeedScannerActivity scanner = Robolectric.buildActivity(WifiSpeedScannerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Setting up the scanner already starts the speed-test service.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SpeedTestService.ACTION_SPEED_TEST, start.getAction());
        // Only create() runs, and onHandleIntent is called directly on the test thread. The whole
        // run therefore finishes before the next line, and in this environment it ends in the
        // error dialog.
        ServiceController<SpeedTestService> service = Robolectric.buildService(SpeedTestService.class, start).create();
        service.get().onHandleIntent(start);
        service.destroy();
        // Destroying the service unregisters it from the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(service.get()));
        DynamicDialogFragment error = dialog(scanner);
        // Retrying restarts the service, and the scanner stays open and starts no other screen.
        error.getView().findViewById(R.id.dialog_positive).performClick();
        assertEquals(SpeedTestService.ACTION_SPEED_TEST, shadowOf(app).getNextStartedService().getAction());
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        ViewPager pager = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_pager);
        // NewsFragment.isNetworkAvailable asks getSystemService for a hidden name: null, the page crashes
        assertThrows(NullPointerException.class, () -> pager.setCurrentItem(3));
    }

    @Test
    public void wifiSpeedScanShowsProgressAndOpensTheResultAfterTheLastStage() {
        WifiSpeedScannerActivity.start(app);
        WifiSpeedScannerActivity scanner = Robolectric.buildActivity(WifiSpeedScannerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ProgressBar progress = scanner.findViewById(R.id.wifiScanProgress);
        TransferStats stats = stats(12f, 2 * MB, 6 * MB);
        stats.setPercent(40f);
        stats.setSpeed(70f);
        // On this screen the 8001 event with stage value 2 sets the progress to 50, and the text
        // starts with that number.
        EventBus.getDefault().post(new TaggedPair<>(8001, new Pair<>(2, 10f)));
        assertEquals(50, progress.getProgress());
        assertTrue(text(scanner.getWindow().getDecorView(), R.id.wifiScanText).startsWith("50"));
        // Here 8002 (UPLOAD) shows the stats' percent (40) and 8005 (DOWNLOAD) shows their speed
        // (70): the same codes as on the home page but with other stages and fields.
        post(8002, TestStage.UPLOAD, stats);
        assertEquals(40, progress.getProgress());
        post(8005, TestStage.DOWNLOAD, stats);
        assertEquals(70, progress.getProgress());

        // The reverse of the home page: here DOWNLOAD is the last stage, the one whose end opens
        // the result page and finishes the scanner.
        post(8003, TestStage.PING, stats);
        post(8003, TestStage.UPLOAD, stats);
        assertNull(shadowOf(app).getNextStartedActivity());
        post(8003, TestStage.DOWNLOAD, stats);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiSpeedStateResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
        // each value from the field the service fills; the page's three keys are hidden and collide
        assertEquals(12, scanner.latencySpeed, 0);
        assertEquals(2 * MB, scanner.uploadSpeed, 0);
        assertEquals(6 * MB, scanner.downloadSpeed, 0);
        assertEquals(12, result.getDoubleExtra(WifiSpeedStateResultActivity.KEY_BASE_SPEED, -1), 0);
    }

    @Test
    public void resultPageShowsSpeedTextLevelAndBar() throws Exception {
        // The SSID set on the WifiManager shadow is expected back verbatim in networkSSIDView.
        WifiInfo wifi = new WifiInfo.Builder().setSsid("Home".getBytes()).build();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // A value of 3 MB gives the text "3/s", the "poor" level and bar index 3.
        WifiSpeedStateResultActivity page = result(3 * MB);
        View root = page.getWindow().getDecorView();
        assertEquals("3/s", text(root, R.id.wifiSpeedResultValue));
        assertEquals(page.getString(R.string.wifi_speed_level_poor), text(root, R.id.wifiSpeedResultContent));
        assertEquals(3, bar(page));
        assertEquals("Home", text(root, R.id.networkSSIDView));

        // the keys collide, so one value is both the speed and the level's base (plus 15..20)
        double[] values = {0, 40, 600_000, 1.5 * MB};
        int[] levels = {R.string.wifi_speed_level_excellent, R.string.wifi_speed_level_fair,
                R.string.wifi_speed_level_poor, R.string.wifi_speed_level_poor};
        // values, levels and bars are parallel; a speed of 0 leaves the bar at -1, which means no
        // segment selected.
        int[] bars = {-1, 0, 1, 2};
        for (int i = 0; i < values.length; i++) {
            page = result(values[i]);
            assertEquals(page.getString(levels[i]), text(page.getWindow().getDecorView(), R.id.wifiSpeedResultContent));
            assertEquals(bars[i], bar(page));
        }
    }

    @Test
    public void networkBoosterRunsItsStepsAndEndsInTheFinishPage() {
        // The booster's steps run on both schedulers, so both go onto the one clock and advance
        // together.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SpeedUpActivity.start(app);
        ActivityController<SpeedUpActivity> booster = Robolectric.buildActivity(SpeedUpActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        View root = booster.get().getWindow().getDecorView();
        // The expected timeline, counted in seconds: at 1 the channel step shows; at 3 the "done"
        // state shows; at 4 FinishActivity is started and the booster finishes.
        advance(1);
        assertEquals(app.getString(R.string.speed_up_state_channel), text(root, R.id.tvWifiSpeedUpState));
        assertNull(shadowOf(app).getNextStartedActivity());
        advance(2);
        assertEquals(app.getString(R.string.speed_up_state_done), text(root, R.id.tvWifiSpeedUpState));
        advance(1);
        assertEquals(FinishActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(booster.get().isFinishing());
        booster.pause().stop().destroy(); // leaving stops the step animations without a crash
    }

    /** Opened as the senders open it, with three values; the hidden keys collide and the last one stands. */
    private WifiSpeedStateResultActivity result(double value) {
        Intent intent = new Intent(app, WifiSpeedStateResultActivity.class)
                .putExtra(WifiSpeedStateResultActivity.KEY_BASE_SPEED, 20.0)
                .putExtra(WifiSpeedStateResultActivity.KEY_SPEED_VALUE, value * 2)
                .putExtra(WifiSpeedStateResultActivity.KEY_EXTRA_VALUE, value);
        // setup() runs create, start and resume, so the views are filled from the intent before
        // they are read.
        return Robolectric.buildActivity(WifiSpeedStateResultActivity.class, intent).setup().get();
    }

    private void advance(int seconds) {
        // advanceTimeBy fires every action due by then; the looper is idled next so that results
        // posted to the main thread are applied before the asserts.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static HomeFragment home(FragmentActivity activity) {
        // Returns the first HomeFragment among the activity's fragments, and fails the test if
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    private static DynamicDialogFragment dialog(FragmentActivity activity) {
        // Idled first so that pending show or dismiss transactions have committed. null means no
        // added dialog, which tests use to check a dismissal.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DynamicDialogFragment && fragment.isAdded()) {
                return (DynamicDialogFragment) fragment;
            }
        }
        return null;
    }

    private static TransferStats stats(float ping, double totalBytes, double currentBytes) {
        // Byte counts go in as BigDecimal.valueOf(double), so values such as 1.5 * MB keep their
        // fraction.
        TransferStats stats = new TransferStats();
        stats.setLatency(ping);
        stats.setTotalBytes(BigDecimal.valueOf(totalBytes));
        stats.setCurrentBytes(BigDecimal.valueOf(currentBytes));
        return stats;
    }

    private static void post(int code, TestStage stage, TransferStats stats) {
        // The stage's code, not the enum, goes into the Pair, as the tests expect the screens to
        // receive it.
        EventBus.getDefault().post(new TaggedPair<>(code, new Pair<>(stage.getCode(), stats)));
    }

    private static void click(View root, int id) {
        // Idling after the click lets work posted by the click handler (navigation, toasts,
        // dialogs) run first.
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        // Fails with ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static float needle(HomeFragment home) throws Exception {
        // Reads Gauge's private speed field from the fragment's speedometer.
        return (float) field(Gauge.class, "speed").get(home.speedometer);
    }

    private static int bar(WifiSpeedStateResultActivity page) throws Exception {
        // The private curIndex of the result page's bar; -1 when no segment is selected.
        return (int) field(RHorizontalProgressBar.class, "curIndex").get(page.pbVideoSpeedResult);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones;
        // setAccessible makes the private field readable.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
