/*
 * Drives CleanAnimationActivity's progress by hand. Computation timers run on a TestScheduler that
 * the test advances in 60 ms steps, while io and main-thread work runs immediately on the calling
 * thread. The test records each change of the activity's stage and expects start, middle and final
 * in that order. It then expects the activity to be finishing and to have started
 * FinishAnimationActivity.
 */
package app.common.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.activity.clean.CleanAnimationActivity;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

public class BaseProgressActivityTest extends AppTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void driveTimersByHand() {
        // These hooks are installed before the activity is built so its timers are created on this
        // clock, and they fire only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetTimers() {
        // The default schedulers are restored so these hooks do not carry over into other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void cleanProgressPassesItsStagesInOrderThenOpensTheFinishAnimation() {
        CleanAnimationActivity activity = Robolectric.buildActivity(CleanAnimationActivity.class).setup().get();
        List<Integer> stages = new ArrayList<>();
        stages.add(activity.stage);
        // The loop runs at most 100 steps of 60 ms, which is 6 s of virtual time. It stops there
        // even if the activity never finishes, leaving the asserts below to report it.
        for (int step = 0; step < 100 && !activity.isFinishing(); step++) {
            clock.advanceTimeBy(60, TimeUnit.MILLISECONDS);
            // Only changes are recorded, so a stage lasting several steps appears once. A stage
            // that came back later would appear twice and fail the order check.
            if (activity.stage != stages.get(stages.size() - 1)) {
                stages.add(activity.stage);
            }
        }
        List<Integer> expected = new ArrayList<>();
        expected.add(BaseProgressActivity.STAGE_START);
        expected.add(BaseProgressActivity.STAGE_MIDDLE);
        expected.add(BaseProgressActivity.STAGE_FINAL);
        assertEquals(expected, stages);
        assertTrue(activity.isFinishing());
        assertEquals(FinishAnimationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
