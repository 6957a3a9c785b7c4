package com.ralmedex.mg;

import com.ralmedex.mg.base.MainApplication;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's Robolectric tests. Android creates MainApplication once per process, and its
 * instance holder may be set only once; Robolectric creates one per test in the same process, so
 * the holder is emptied after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearApplicationInstance() throws Exception {
        holderField().set(MainApplication.instance, null);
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
