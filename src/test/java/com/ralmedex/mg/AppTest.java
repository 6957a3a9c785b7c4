package com.ralmedex.mg;

import com.ralmedex.mg.base.MainApplication;

import app.permission.manager.PermissionManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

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
}
