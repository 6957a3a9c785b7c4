/*
 * Drives the volume screen in Robolectric against the shadow audio manager's music stream. Each
 * test sets a stream level, builds the activity through setup, then taps a preset or the max
 * button, or posts a volume-change broadcast, and idles the main looper. It then reads the
 * progress bar, the icon resource, the state text and the stored max-volume preference. The
 * helpers read the shown percent, the resource id the icon drawable was created from, and list
 * rows after scrolling them into view.
 */
package com.ralmedex.mg.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.volume.VolumeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.common.base.util.settings.store.AppPreferences;

/** Issue 15: the volume booster (started by nothing in the app, so started directly). */
public class VolumeTest extends AppTest {

    /**
     * Fields are built per test instance; the application context supplies the audio manager whose
     * music stream both tests set before building the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = context.getSystemService(AudioManager.class);
    /**
     * Expected values are computed from this upper bound, so the asserts hold for any maximum; a
     * max of 15 makes max / 3 equal 5.
     */
    private final int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    /**
     * Collects every throwable EventBus reports as a SubscriberExceptionEvent while registered, so
     * a failure inside a subscriber becomes something the test can count.
     */
    public static class Failures {
        public final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    /**
     * The screen shows a percent from 0 to 100, not the raw stream index.
     */
    private static int progress(VolumeActivity volume) {
        return volume.volumeProgress.getCurrentProgress();
    }

    /**
     * Compares which resource the icon was loaded from, not its pixels.
     */
    private static int iconRes(VolumeActivity volume) {
        return shadowOf(volume.volumeImage.getDrawable()).getCreatedFromResId();
    }

    /** The list row at position, scrolled into view as the user would. */
    private static RecyclerView.ViewHolder row(VolumeActivity volume, int position) {
        // Scrolling and then idling lets the list lay the row out; otherwise
        // findViewHolderForAdapterPosition returns null for a row outside the laid-out range.
        volume.volumeSuggestList.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return volume.volumeSuggestList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsTheVolumeAPresetSetsItAndOutsideChangesUpdateTheScreen() {
        // Flag 0 changes the level with no UI or sound; integer division gives 5 for a max of 15.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3, 0);
        ActivityController<VolumeActivity> controller = Robolectric.buildActivity(VolumeActivity.class).setup();
        VolumeActivity volume = controller.get();
        // Worked through with a max of 15: 5 * 100f / 15 = 33.33, which rounds to 33.
        assertEquals(Math.round(max / 3 * 100f / max), progress(volume));
        assertEquals(R.drawable.ic_volume_normal, iconRes(volume));
        assertEquals(context.getString(R.string.volume_state_normal), volume.volumeIncreaseText.getText().toString());

        // The first preset (60 %) sets the media volume.
        row(volume, 0).itemView.findViewById(R.id.item_container).performClick();
        // Runs the work the click posted before the stream is read.
        ShadowLooper.idleMainLooper();
        // 60 % of the maximum, rounded: with 15, 60 * 15 / 100f = 9.0, so 9.
        assertEquals(Math.round(60 * max / 100f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Muted from outside while max mode is on: the screen follows and max mode ends.
        AppPreferences.setMaxVolumeEnabled(context, true);
        // The level changes behind the screen; only the broadcast below tells it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // The test relies on the screen reacting to this action, which idleMainLooper then
        // delivers.
        context.sendBroadcast(new Intent(AudioManager.VOLUME_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(0, progress(volume));
        assertEquals(R.drawable.ic_volume_mute, iconRes(volume));
        assertEquals(context.getString(R.string.volume_state_normal), volume.volumeIncreaseText.getText().toString());
        // Muting also clears the stored max-mode flag, so the preference is checked as well as the
        // text.
        assertFalse(AppPreferences.isMaxVolumeEnabled(context));

        // Closed: outside changes no longer reach it.
        controller.pause().stop().destroy();
        // After destroy, a jump to max plus a broadcast must leave the progress at 0; a listener
        // still attached would move it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        context.sendBroadcast(new Intent(AudioManager.VOLUME_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(0, progress(volume));
    }

    @Test
    public void maxButtonSwitchesBetweenMaxAndLow() {
        // Starting at half the maximum leaves the max button in its boost state.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        // Row 4 holds the max button; row() scrolls it into view first.
        TextView button = row(volume, 4).itemView.findViewById(R.id.volume_max_button);
        assertEquals(context.getString(R.string.volume_btn_boost), button.getText().toString());

        // The tap reaches onMaxVolumeClick, where the notification manager is looked up under a hidden
        // name (VolumeActivity.java:228): null, so the check throws and EventBus reports it; nothing opens.
        Failures failures = new Failures();
        // Registered only around the click and unregistered in finally, so the default bus carries
        // no stale subscriber into later tests.
        EventBus.getDefault().register(failures);
        try {
            button.performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            EventBus.getDefault().unregister(failures);
        }
        // Exactly one reported failure and no started activity: the click ends before any screen
        // opens.
        assertEquals(1, failures.thrown.size());
        assertTrue(failures.thrown.get(0) instanceof NullPointerException);
        assertNull(shadowOf(volume).getNextStartedActivity());

        // The switch the button leads to once access is granted: max, then back to low.
        volume.toggleVolumeMode();
        ShadowLooper.idleMainLooper();
        // The first toggle sets the stream to its maximum and stores the flag.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(AppPreferences.isMaxVolumeEnabled(context));
        assertEquals(context.getString(R.string.volume_state_max), volume.volumeIncreaseText.getText().toString());
        // The row is fetched again, so the label read is the one bound at position 4 now.
        assertEquals(context.getString(R.string.volume_btn_restore),
                ((TextView) row(volume, 4).itemView.findViewById(R.id.volume_max_button)).getText().toString());

        volume.toggleVolumeMode();
        ShadowLooper.idleMainLooper();
        // The second toggle drops to 20 % of the maximum; with 15 that is 3.
        assertEquals(Math.round(20 * max / 100f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(AppPreferences.isMaxVolumeEnabled(context));
        assertEquals(context.getString(R.string.volume_state_normal), volume.volumeIncreaseText.getText().toString());
        assertEquals(context.getString(R.string.volume_btn_boost),
                ((TextView) row(volume, 4).itemView.findViewById(R.id.volume_max_button)).getText().toString());
    }
}
