/*
 * Runs the three video cleaners, each with a list page, an animation page and a finish flow, on
 * Robolectric's shadow storage. cleanFlow is the shared path: it writes an empty cache folder and
 * a video, launches a cleaner, builds whatever list page the launch asked for and checks the three
 * rows and the total. It then taps clear, builds the animation page that starts, and follows the
 * started intents to FinishAnimationActivity and then FinishActivity. Other tests cover pages
 * paused mid-scan or mid-countdown, sharing from the finish page and empty storage. next() reads
 * and consumes the application's next started intent.
 */
package com.ralmedex.mg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.activity.video.KSActivity;
import com.ralmedex.mg.activity.video.KsAnimationActivity;
import com.ralmedex.mg.activity.video.TikTokActivity;
import com.ralmedex.mg.activity.video.TikTokAnimationActivity;
import com.ralmedex.mg.activity.video.TikTokFinishActivity;
import com.ralmedex.mg.activity.video.WaterMelonAnimationActivity;
import com.ralmedex.mg.activity.video.WaterMelonVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class VideoCleanTest extends AppTest {

    /**
     * Launches go through the application, so their intents are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ksCleanerScansListsClearsAndEndsInTheFinishPages() throws Exception {
        // Each cleaner passes its launcher, its view ids, its animation class and its three row
        // labels in display order.
        cleanFlow(() -> KSActivity.launch(app), R.id.ui_data_list, R.id.ui_total, R.id.btn_clear, KsAnimationActivity.class,
                R.string.vedio_one, R.string.vedio_two, R.string.vedio_three);
    }

    @Test
    public void tikTokCleanerScansListsClearsAndEndsInTheFinishPages() throws Exception {
        cleanFlow(() -> TikTokActivity.start(app), R.id.recycler_view, R.id.total_size, R.id.bt_memory_clear,
                TikTokAnimationActivity.class,
                R.string.tiktok_speedup_model, R.string.sina_speedup_model, R.string.qzone_speedup_model);
    }

    @Test
    public void waterMelonCleanerClearsAndWithin30MinutesGoesStraightToTheResultPage() throws Exception {
        // The ids here are given as plain numbers and are used just like the named ids in the
        // other two tests.
        cleanFlow(() -> WaterMelonVideoActivity.launch(app), 2131362482, 2131363018, 2131361986,
                WaterMelonAnimationActivity.class, 2131886742, 2131886745, 2131886743);

        // Launched again right after a clean, the cleaner skips its list and starts FinishActivity
        // directly.
        WaterMelonVideoActivity.launch(app);
        assertEquals(FinishActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aPageLeftBeforeItsScanOrCountdownEndsCarriesOnWhenTheUserComesBack() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // One empty video gives the scan something to find.
        new FileOutputStream(new File(root, "clip.mp4")).close();
        ActivityController<WaterMelonVideoActivity> list;
        // The task threads are held until the latch is released, so the scan stays queued and
        // cannot end while the page is in front.
        CountDownLatch release = occupyTaskThreads(); // the scan waits in the queue while the page is away
        try {
            WaterMelonVideoActivity.launch(app);
            list = Robolectric.buildActivity(WaterMelonVideoActivity.class, next()).setup();
            list.pause().stop();
        } finally {
            // In finally, so the threads are freed even if building the page throws.
            release.countDown();
        }
        list.restart().resume();
        // Back in front, the page must finish the scan, which shows the clear button.
        waitFor(list.get().findViewById(2131361986)::isShown);
        list.pause().stop().destroy();

        for (Class<? extends Activity> page : Arrays.asList(KsAnimationActivity.class, TikTokAnimationActivity.class,
                WaterMelonAnimationActivity.class)) {
            // Each animation page is paused and resumed before its countdown ends and must still
            // start FinishAnimationActivity.
            ActivityController<? extends Activity> animation = Robolectric.buildActivity(page).setup();
            animation.pause().stop();
            animation.restart().resume();
            Intent[] found = new Intent[1];
            // The array keeps the intent that the polling call consumed; next() hands each intent
            // out only once.
            waitFor(() -> (found[0] = next()) != null);
            assertEquals(FinishAnimationActivity.class.getName(), found[0].getComponent().getClassName());
            animation.pause().stop().destroy();
        }
    }

    @Test
    public void tikTokFinishShowsTheResultAndShareSendsAChooser() {
        TikTokFinishActivity finish = Robolectric.buildActivity(TikTokFinishActivity.class).setup().get();
        assertEquals(finish.getString(2131886698), text(finish, R.id.small_title));

        finish.findViewById(R.id.share_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = next();
        // Sharing opens a chooser that wraps the share intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void emptyStorageStillListsThreeMadeUpSizesAndBackLeaves() throws Exception {
        // No files are written, yet the rows must still show three sizes.
        KSActivity.launch(app);
        ActivityController<KSActivity> list = Robolectric.buildActivity(KSActivity.class, next()).setup();
        ShadowLooper.idleMainLooper();
        KSActivity ks = list.get();
        assertTrue(ks.findViewById(R.id.btn_clear).isShown());
        assertRows(ks, R.id.ui_data_list, R.string.vedio_one, R.string.vedio_two, R.string.vedio_three);
        ks.onBackPressed();
        // Back finishes the list page.
        assertTrue(ks.isFinishing());
    }

    /**
     * Starts a cleaner on a storage holding an empty cache folder (the one thing the scanners put in a
     * category) and a video, waits for the three rows, clears, and runs the animation page to the
     * finish pages. The list page is stopped before the animation page deletes (on a device the two
     * race), so its onStop must leave the found files to the animation page.
     */
    private void cleanFlow(Runnable launch, int listId, int totalId, int clearId, Class<?> animationClass, int... labels)
            throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File emptyDir = new File(root, "cache/empty");
        // mkdirs returns false if the folder already exists, so leftover storage fails the test
        // here.
        assertTrue(emptyDir.mkdirs());
        File clip = new File(root, "movies/clip.mp4");
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 3000 zero bytes; the clean must leave this file in place.
            out.write(new byte[3000]);
        }

        launch.run();
        Intent start = next();
        @SuppressWarnings("unchecked")
        Class<FragmentActivity> listClass = (Class<FragmentActivity>) Class.forName(start.getComponent().getClassName());
        ActivityController<FragmentActivity> list = Robolectric.buildActivity(listClass, start).setup();
        View clear = list.get().findViewById(clearId);
        // The clear button shows once the scan is done.
        waitFor(clear::isShown);
        assertRows(list.get(), listId, labels);
        assertFalse(text(list.get(), totalId).isEmpty());

        clear.performClick();
        ShadowLooper.idleMainLooper();
        Intent anim = next();
        assertEquals(animationClass.getName(), anim.getComponent().getClassName());
        // The list page is destroyed before the animation page is built, so the animation page's
        // deletion runs alone.
        list.pause().stop().destroy();
        @SuppressWarnings("unchecked")
        Class<Activity> animationPage = (Class<Activity>) animationClass;
        Robolectric.buildActivity(animationPage, anim).setup();
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = next()) != null);
        assertEquals(FinishAnimationActivity.class.getName(), found[0].getComponent().getClassName());
        // The clean removes the empty folder and keeps the video.
        assertFalse(emptyDir.exists());
        assertTrue(clip.exists());

        Robolectric.buildActivity(FinishAnimationActivity.class, found[0]).setup();
        // Advancing the main looper's clock by ten seconds runs the finish animation's delayed
        // move to FinishActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(FinishActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The list shows the three categories, each with its size and the done mark. */
    private static void assertRows(Activity activity, int listId, int... labels) {
        ViewGroup rows = activity.findViewById(listId);
        // Measuring and laying out at 1080 by 1920 makes the list create its rows; before layout
        // it has no children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            assertEquals(activity.getString(labels[i]), text(row, R.id.video_model_title));
            assertFalse(text(row, R.id.video_model_size).trim().isEmpty());
            // The done mark counts as shown only after the layout above.
            assertTrue(row.findViewById(R.id.video_model_done).isShown());
        }
    }

    private static String text(Object parent, int id) {
        // Accepts an activity or a view, so page texts and row texts share one helper.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
