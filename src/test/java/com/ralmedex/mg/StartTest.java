/*
 * Checks the start path. The application has stored itself in MainApplication's holder, the splash
 * screen opens MainActivity and finishes, and the main screen built from that very intent shows
 * its pager.
 */
package com.ralmedex.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherGoesThroughTheSplashToTheMainScreen() throws Exception {
        // Being the same object as Robolectric's application proves that onInit ran and stored it.
        assertSame(RuntimeEnvironment.getApplication(), storedApplication());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.main_pager).isShown());
    }
}
