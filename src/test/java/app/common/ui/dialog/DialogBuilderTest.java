/*
 * Checks the confirm dialog through BatteryAnimationActivity. Pressing back opens a dialog
 * fragment tagged exitProgressDialog, whose title, message and button texts must match four string
 * resources. The negative button must close the dialog and leave the activity running, and the
 * positive button must finish the activity. The computation scheduler is a TestScheduler that is
 * never advanced, so the optimisation's progress stays still while the dialog is tested.
 */
package app.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.battery.BatteryAnimationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The confirm dialog, as the running battery optimisation shows it when the user goes back. */
public class DialogBuilderTest extends AppTest {

    @Before
    public void holdTheProgress() {
        // This clock is never advanced, so no timer fires and the activity cannot finish by itself
        // between the two taps.
        TestScheduler stoppedClock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> stoppedClock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetTimers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static View showExitDialog(BatteryAnimationActivity activity) {
        activity.onBackPressed();
        // Fragment transactions run from the main looper, so it is drained before the dialog is
        // looked up by its tag.
        ShadowLooper.idleMainLooper();
        DynamicDialogFragment dialog = (DynamicDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("exitProgressDialog");
        // requireView throws if the dialog has no view yet, so a dialog that was not laid out
        // fails here.
        return dialog.requireView();
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleMessageButtonsAndHandsTheTappedButtonToTheCaller() {
        BatteryAnimationActivity activity = Robolectric.buildActivity(BatteryAnimationActivity.class).setup().get();

        View dialog = showExitDialog(activity);
        assertEquals(activity.getString(R.string.exit_progress_title), text(dialog, R.id.dialog_title));
        assertEquals(activity.getString(R.string.exit_progress_message), text(dialog, R.id.dialog_message));
        assertEquals(activity.getString(R.string.exit_progress_stop), text(dialog, R.id.dialog_positive));
        assertEquals(activity.getString(R.string.exit_progress_continue), text(dialog, R.id.dialog_negative));

        dialog.findViewById(R.id.dialog_negative).performClick();
        ShadowLooper.idleMainLooper();
        // The negative tap counts as dismissing the dialog once, after the looper is idle, the tag
        // is no longer found.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("exitProgressDialog"));
        assertFalse(activity.isFinishing());

        // A fresh dialog is opened for the positive tap because the first one was dismissed.
        showExitDialog(activity).findViewById(R.id.dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
