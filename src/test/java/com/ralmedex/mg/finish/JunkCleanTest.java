/*
 * Tests the junk-clean flow: CleanActivity scanning external storage, ticking and unticking groups
 * and files, deleting what stays ticked, the thirty-minute gate on relaunch, and the animation
 * pages that end on the result page. Scan and clean run on TaskExecutor.executor, so a test reads
 * its completed-task count before acting and waits for it to rise. next takes each started
 * activity from the application shadow and asserts its class. idle and waitFor advance the main
 * looper; waitFor also sleeps, letting real-time timers and worker threads progress.
 * FinishPageTest uses next and idle as well.
 */
package com.ralmedex.mg.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.clean.CleanActivity;
import com.ralmedex.mg.activity.clean.CleanAnimationActivity;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.clean.PrefsUtils;
import app.clean2.TaskExecutor;
import app.text.StringDecoder;

public class JunkCleanTest extends AppTest {

    @Test
    @Config(qualifiers = "h1000dp") // room for every row of the list
    public void scanListsTheGroupsUntickedFilesStayCleanDeletesTheRestAndIsRemembered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File empty = file(root, "empty.log", 0);
        File big = file(root, "big.log", 640);
        File small = file(root, "small.log", 320);
        File nested = file(new File(root, "Download"), "nested.log", 500);
        File old = file(root, "old.log", 30);
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));

        // Baseline read before launching, so the wait below ends only on a task completed after
        // the scan starts.
        long tasks = TaskExecutor.executor.getCompletedTaskCount();
        CleanActivity.launchIfNotRecent(app);
        ActivityController<CleanActivity> controller = Robolectric.buildActivity(CleanActivity.class, next(app, CleanActivity.class)).setup();
        CleanActivity clean = controller.get();
        waitFor(() -> TaskExecutor.executor.getCompletedTaskCount() > tasks);
        // only the files in the storage root are scanned (every folder is skipped): 990 bytes, "990"
        // shown split into single characters (hidden separator ""): number "9", unit "9"
        assertEquals("99", total(clean));
        RecyclerView list = clean.findViewById(R.id.rubbish_list);
        // Five adapter items before any group is opened; positions 2 and 3 are the groups checked
        // next.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        // the month-old file goes with the empty one, the two recent files to the next group
        assertEquals("30", text(row(list, 2), R.id.rubbish_group_size));
        assertEquals("960", text(row(list, 3), R.id.rubbish_group_size));

        row(list, 2).findViewById(R.id.rubbish_group_select).performClick(); // untick the empty-files group
        idle();
        row(list, 3).performClick(); // open the group of the two files
        idle();
        // The order of the two files inside the opened group is not fixed, so small.log is found
        // by name at position 4 or 5.
        View smallRow = text(row(list, 4), R.id.rubbish_file_name).equals("small.log") ? row(list, 4) : row(list, 5);
        smallRow.performClick(); // untick small.log
        idle();
        // Only big.log stays ticked: 640 bytes, shown as number "6" and unit "4".
        assertEquals("64", total(clean));

        // Fresh baseline, so the wait after the click ends only on the clean task.
        long cleaned = TaskExecutor.executor.getCompletedTaskCount();
        clean.findViewById(R.id.clean_button).performClick();
        idle();
        next(app, CleanAnimationActivity.class);
        assertTrue(clean.isFinishing());
        waitFor(() -> TaskExecutor.executor.getCompletedTaskCount() > cleaned);
        assertFalse(big.exists());
        // Only big.log goes: empty.log and old.log were in the unticked group, small.log was
        // unticked, and nested.log was never scanned.
        assertTrue(small.exists() && empty.exists() && nested.exists() && old.exists());
        controller.destroy();

        CleanActivity.launchIfNotRecent(app); // right after the clean: the result page
        next(app, FinishActivity.class);
    }

    @Test
    public void theLastCleanTimeGatesTheScanForThirtyMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        String cleanTimeKey = StringDecoder.decode(""); // the key saveCleanTime writes last
        // A save 29 minutes ago is inside the window, so launching opens the result page; 31
        // minutes is outside it and opens the scan.
        PrefsUtils.putPreference(app, cleanTimeKey, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29));
        CleanActivity.launchIfNotRecent(app);
        next(app, FinishActivity.class);
        PrefsUtils.putPreference(app, cleanTimeKey, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        CleanActivity.launchIfNotRecent(app);
        next(app, CleanActivity.class);
    }

    @Test
    public void cleanAnimationEndsInTheFinishAnimationWhichOpensTheResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CleanAnimationActivity.launch(app);
        CleanAnimationActivity animation = Robolectric.buildActivity(CleanAnimationActivity.class, next(app, CleanAnimationActivity.class)).setup().get();
        waitFor(animation::isFinishing); // a 3-4 s countdown
        FinishAnimationActivity done = Robolectric.buildActivity(FinishAnimationActivity.class, next(app, FinishAnimationActivity.class)).setup().get();
        waitFor(done::isFinishing); // the tick animation plays to its end (Lottie times frames in real time)
        // Progress above 0.9 shows the animation had nearly run to its end before the page closed.
        assertTrue(done.cleanAnimation.getProgress() > 0.9f);
        next(app, FinishActivity.class);
    }

    /**
     * Removes the intent from the queue; if nothing was started the intent is null and the
     * component lookup throws.
     */
    static Intent next(Application app, Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Creates the folder if needed and writes size zero bytes, replacing any earlier file; the
     * modification time stays the current time.
     */
    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Advances the looper clock by 100 ms, running the tasks that fall due, without any real
     * sleep.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * At most 1000 rounds, each running 50 ms of looper time and sleeping 10 ms; a final idle
     * drains what is left, and the assertion fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Joins the number and unit views, so a number "9" and a unit "9" read as "99".
     */
    private static String total(CleanActivity clean) {
        return text(clean.getWindow().getDecorView(), R.id.tv_total_size) + text(clean.getWindow().getDecorView(), R.id.tv_total_unit);
    }

    /**
     * Returns null for a position that is not laid out, which makes this throw; the tall-screen
     * qualifier keeps every row laid out.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
