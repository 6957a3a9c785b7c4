/*
 * Gives the virus, security and notification tests shared helpers for driving activities under
 * Robolectric. open builds and sets up a screen and records its controller, next checks which
 * screen another one started and opens it, and close tears a screen down. After each test every
 * recorded screen is destroyed, and before each test the click debouncer's flag is reset. The tap,
 * back, dialog and play helpers run the main looper after acting, so posted work has run before
 * the next assertion.
 */
package com.ralmedex.mg.virus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralmedex.mg.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opening screens of the virus, security and notification areas, finding and tapping what they show. */
abstract class AreaTest extends AppTest {

    /**
     * Controllers of screens opened through open and not yet closed. close removes entries from
     * it, and closeScreens empties it after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Butterknife's click debouncer is shared by all tests: a test that ends mid-click leaves it shut. */
    @Before
    public void openClickGuard() throws Exception {
        // set is called with a null target because the field is static, so one write reopens the
        // debouncer for every listener.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Screens left open keep their timers and animations running into the next test. */
    @After
    public void closeScreens() {
        // Iterates a copy because close removes entries from opened during the loop.
        for (ActivityController<?> controller : new ArrayList<>(opened)) {
            close(controller.get());
        }
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the controller is stored.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent short-circuits before getComponent is read. An intent for another class
        // fails with that intent in the message.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return open(expected, intent);
    }

    void close(Activity screen) {
        // Matches by identity, so a screen that was not opened through open is left alone.
        for (ActivityController<?> controller : new ArrayList<>(opened)) {
            if (controller.get() == screen) {
                opened.remove(controller);
                // Steps down through pause, stop and destroy in that order, then idles the looper
                // so work posted during teardown runs in this test and not in a later one.
                controller.pause().stop().destroy();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    static boolean shows(Activity screen, int text) {
        // Searches from the decor view, so text anywhere in the window counts; findText gives null
        // when no view shows the string.
        return findText(screen.getWindow().getDecorView(), screen.getString(text)) != null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int imageRes(ImageView view) {
        // Gives the resource id the drawable was built from, so tests compare images by resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the view (or the row holding it that takes the tap), then runs the posted work. */
    static void tap(View view) {
        // Climbs to the nearest ancestor that has a click listener, such as the row around a
        // label. If none has one, the loop stops at the topmost View and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted, for example starting another screen, so next can see it.
        ShadowLooper.idleMainLooper();
    }

    static void tapText(Activity screen, int text) {
        tapText(screen, screen.getString(text));
    }

    static void tapText(Activity screen, String text) {
        TextView view = findText(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        tap(view);
    }

    static void back(Activity screen) {
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    static DialogFragment shownDialog(FragmentActivity screen) {
        // Returns the first added DialogFragment in the manager's order, or null. Only the
        // activity's own manager is searched.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    static void answer(FragmentActivity screen, int button) {
        // Fails with a NullPointerException when no dialog is shown, or when the button id is
        // missing from it.
        tap(shownDialog(screen).requireView().findViewById(button));
    }

    /** Frame by frame (100 ms each). */
    static void play(int millis) {
        // Integer division drops the remainder: play(250) advances 200 ms in two frames, and
        // anything under 100 advances nothing. Each frame fires the timers that fall due within
        // it.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
