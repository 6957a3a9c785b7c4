/*
 * Opens the main screen, selects its second tab and finds the tool chest fragment among the
 * activity's fragments. The test then taps rows by their visible text and checks which activity
 * the shadow recorded as started next. The tall screen qualifier gives the page room to lay out
 * every row, so findText and tapText can reach them. The main controller stays in a field because
 * assertOpens reads the started activity from it.
 */
package com.ralmedex.mg.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.battery.BatteryOptimizationActivity;
import com.ralmedex.mg.activity.clean.CleanActivity;
import com.ralmedex.mg.activity.manager.AppManagerActivity;
import com.ralmedex.mg.activity.notification.NotificationActivity;
import com.ralmedex.mg.activity.zh.WXScanActivity;
import com.ralmedex.mg.fragment.ToolChestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The tool chest, the main screen's second page. */
@Config(qualifiers = "w360dp-h1000dp")
public class ToolChestTest extends AppTest {

    /**
     * Set by openToolChest, which each test must call first.
     */
    private ActivityController<MainActivity> main;

    private View openToolChest() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tabs)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        for (Object page : main.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof ToolChestFragment) {
                return ((ToolChestFragment) page).getView();
            }
        }
        // Fails with a plain message when the page was never created.
        throw new AssertionError("no tool chest page");
    }

    private void assertOpens(Class<? extends Activity> feature) {
        // getNextStartedActivity consumes the intent, so successive calls check launches in order.
        assertEquals(feature.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsItsSectionsAndTheHeaderRunsDeepClean() {
        View page = openToolChest();
        for (int name : new int[]{R.string.tool_chest_deep_clean, R.string.tool_wechat_clean,
                R.string.tool_notification_clean, R.string.tool_app_manager, R.string.battery_saver}) {
            // Each section name doubles as the failure message.
            assertNotNull(main.get().getString(name), findText(page, main.get().getString(name)));
        }
        Screens.tapText(page, main.get().getString(R.string.tool_chest_deep_clean));
        assertOpens(CleanActivity.class);
    }

    @Test
    public void eachRowOpensItsFeature() {
        View page = openToolChest();
        Screens.tapText(page, main.get().getString(R.string.tool_notification_clean));
        assertOpens(NotificationActivity.class);
        Screens.tapText(page, main.get().getString(R.string.tool_app_manager));
        assertOpens(AppManagerActivity.class);
        Screens.tapText(page, main.get().getString(R.string.battery_saver));
        assertOpens(BatteryOptimizationActivity.class);

        // WeChat asks first for a permission whose name is hidden (""): the device grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // With the permission granted beforehand, the row launches the scan screen instead of
        // asking.
        Screens.tapText(page, main.get().getString(R.string.tool_wechat_clean));
        assertOpens(WXScanActivity.class);
        // the row passes source "", which equals the hidden source that also closes the host
        assertTrue(main.get().isFinishing());
    }
}
