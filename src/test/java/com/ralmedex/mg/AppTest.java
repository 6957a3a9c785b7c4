package com.ralmedex.mg;

import com.ralmedex.mg.base.MainApplication;

import app.clean2.TaskExecutor;
import app.permission.manager.PermissionManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Base of the app's Robolectric tests. Android starts the app's process once; Robolectric runs every
 * test in one process and restarts its clock for each. So what the process keeps is cleared after
 * each test: MainApplication's instance holder (it may be set only once), the time the shared
 * permission flow last started (its throttle would drop the next test's request) and the event bus
 * (screens of earlier tests that are still registered would take the next test's events).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearProcessState() throws Exception {
        holderField().set(MainApplication.instance, null);
        PermissionManager.getInstance().throttle.lastTriggerA = 0;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The application that MainApplication.onInit stored, or null when onInit did not run. */
    protected static Object storedApplication() throws Exception {
        return holderField().get(MainApplication.instance);
    }

    private static Field holderField() throws Exception {
        Field value = MainApplication.SingleAssignDelegate.class.getDeclaredField("value");
        value.setAccessible(true);
        return value;
    }

    /** The shown text view under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Keeps every thread of the app's TaskExecutor busy until the returned latch is counted down, so
     * that the next task handed to it waits in its queue.
     */
    public static CountDownLatch occupyTaskThreads() throws InterruptedException {
        CountDownLatch release = new CountDownLatch(1);
        int threads = TaskExecutor.executor.getCorePoolSize();
        CountDownLatch running = new CountDownLatch(threads);
        for (int i = 0; i < threads; i++) {
            TaskExecutor.executor.execute(() -> {
                running.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        running.await();
        return release;
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
