/*
 * Drives the result page shown after a memory clean: a plain Activity starts it and finishes, the
 * page is built from the recorded intent, and the test checks its titles, its two half cards and
 * its four-item feature grid. A grid tap and a tap on the right card must each start
 * NotificationActivity and leave the page open. Pressing back while a subscriber is registered
 * must post code 1011 and close the page. The shared helpers idle and next come from
 * JunkCleanTest.
 */
package com.ralmedex.mg.finish;

import static com.ralmedex.mg.finish.JunkCleanTest.idle;
import static com.ralmedex.mg.finish.JunkCleanTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.notification.NotificationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pair.TaggedPair;

public class FinishPageTest extends AppTest {

    /**
     * EventBus subscriber that records the code of each TaggedPair posted while it is registered;
     * EventBus only finds public subscriber methods.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(TaggedPair<?, ?> event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void resultPageShowsCardsAndGridATapOpensTheFeatureBackPostsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FinishActivity.startAndFinish(caller, FinishActivity.TYPE_MEMORY);
        assertTrue(caller.isFinishing());
        // next takes the intent the caller started and asserts it targets FinishActivity; setup
        // then runs the page through create, start and resume.
        ActivityController<FinishActivity> controller = Robolectric.buildActivity(FinishActivity.class, next(app, FinishActivity.class)).setup();
        FinishActivity page = controller.get();
        // Runs 100 ms of main-looper time so posted layout and adapter work is done before any
        // view is read.
        idle();

        // every type is "": updateTitles returns at once, getFinishModel gives its first branch
        assertEquals("", text(page, R.id.barTitle) + text(page, R.id.big_title) + text(page, R.id.small_title));
        assertEquals(app.getString(R.string.memory_boost), text(page, R.id.halves_left_title));
        assertEquals(app.getString(R.string.finish_app_lock), text(page, R.id.halves_right_title));
        assertTrue(page.findViewById(R.id.halves_right_icon).isShown());
        RecyclerView grid = page.findViewById(R.id.finish_rv);
        List<String> titles = new ArrayList<>();
        // Reads the grid children in layout order, so the list holds only the items actually laid
        // out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.finish_item_title)).getText().toString());
        }
        assertEquals(Arrays.asList(app.getString(R.string.memory_boost), app.getString(R.string.battery_saver),
                app.getString(R.string.finish_speed_up), app.getString(R.string.finish_app_lock)), titles);

        // a tap's type is "": the first feature (notifications) opens, and "" is also "don't finish"
        grid.getChildAt(2).performClick();
        idle();
        // next both removes and checks the started intent, so the second tap below is checked
        // against a fresh queue.
        next(app, NotificationActivity.class);
        page.findViewById(R.id.halves_right_title).performClick();
        idle();
        next(app, NotificationActivity.class);
        assertFalse(page.isFinishing());

        Events events = new Events();
        // Registering only around the back click means just the events that click posts are
        // collected.
        EventBus.getDefault().register(events);
        page.findViewById(R.id.backButton).performClick();
        EventBus.getDefault().unregister(events);
        assertTrue(events.codes.contains(1011));
        assertTrue(page.isFinishing());
        controller.destroy();
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
