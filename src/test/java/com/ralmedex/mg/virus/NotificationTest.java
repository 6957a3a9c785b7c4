/*
 * Tests the notification cleaner under Robolectric: the NotificationCleanListener service removing
 * notifications, the path from the home tab through the cleaner and its animation to the finish
 * page, and the settings screen that moves apps between a cleaned section and a kept section.
 * Helpers grant notification access, build chat notifications with or without an extra, and post
 * them the way the system would: first they add the notification to the shadow's active list, then
 * they call onNotificationPosted. The Config qualifier gives a tall screen, which matters because
 * the row counts read only the children the recycler views have laid out.
 */
package com.ralmedex.mg.virus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.notification.NotificationActivity;
import com.ralmedex.mg.activity.notification.NotificationAnimationActivity;
import com.ralmedex.mg.activity.notification.NotificationSettingActivity;
import com.ralmedex.mg.service.NotificationCleanListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The notification cleaner: the listener service, the cleaner screens and the choice of apps. */
@Config(qualifiers = "w360dp-h1000dp")
public class NotificationTest extends AreaTest {

    /**
     * The package that every test notification is posted under. The settings test installs a
     * package with this name so that it is listed as an app.
     */
    private static final String CHAT = "com.example.chat";

    /** Notification access is read from a Settings.Secure key that is a hidden string (""). */
    private static void grantAccess() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "",
                RuntimeEnvironment.getApplication().getPackageName());
    }

    /** A chat message; the listener reads title and text under hidden extras keys, given when asked. */
    private static Notification message(String text, boolean underHiddenKeys) {
        // Both variants carry a small icon, a title and text set through the builder. Only the
        // extra added below tells them apart.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Anna").setContentText(text).build();
        if (underHiddenKeys) {
            notification.extras.putString("", text);
        }
        return notification;
    }

    /** Puts the notification on the status bar and tells the listener, as the system does. */
    private static void post(NotificationCleanListener listener, int id, Notification notification) {
        // addActiveNotification returns the status bar key. That key fetches the same
        // StatusBarNotification the listener would receive.
        String key = shadowOf(listener).addActiveNotification(CHAT, id, notification);
        // The notification is already active when the callback runs, so a listener that cancels it
        // removes it from the active list.
        listener.onNotificationPosted(listener.getActiveNotifications(new String[]{key})[0]);
    }

    @Test
    public void notificationsOfOtherAppsAreTakenOffTheStatusBar() {
        // Only create() is run. onListenerConnected is called by hand after one notification is
        // already active, to check that connecting clears what is present.
        NotificationCleanListener listener = Robolectric.buildService(NotificationCleanListener.class).create().get();
        shadowOf(listener).addActiveNotification(CHAT, 1, message("already there", true));
        listener.onListenerConnected();
        // The notification that was active before connecting is gone.
        assertEquals(0, listener.getActiveNotifications().length);

        post(listener, 2, message("see you at 6", true));
        assertEquals(0, listener.getActiveNotifications().length);
        // Without the extra the listener leaves the notification in place, so exactly one stays
        // active.
        post(listener, 3, message("no title or text where the listener looks", false));
        assertEquals(1, listener.getActiveNotifications().length);
    }

    @Test
    public void theCleanerAsksForAccessThenListsTheStoreAndCleanAllEndsInTheFinishPage() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        ((TabLayout) home.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // Runs the tab switch's posted work so the tools page is laid out before its entry is
        // tapped.
        ShadowLooper.idleMainLooper();
        tapText(home, R.string.tool_notification_clean);
        NotificationActivity cleaner = next(home, NotificationActivity.class);
        // Without access, the no-permission panel shows, the list panel is hidden, and the
        // settings menu item is not inflated at all.
        assertTrue(cleaner.findViewById(R.id.ll_no_permission).isShown() && !cleaner.findViewById(R.id.ly_permission).isShown());
        assertNull(cleaner.findViewById(R.id.action_setting));
        // the request names the permission by a hidden string, which AndPermission refuses
        try {
            assertThrows(IllegalStateException.class, () -> cleaner.findViewById(R.id.tv_request_permission).performClick());
        } finally {
            // The finally block idles the looper even when the assertion fails, so work posted
            // before the exception runs within this test.
            ShadowLooper.idleMainLooper();
        }
        // The first cleaner is closed before access is granted, so only the second one stays open.
        close(cleaner);

        grantAccess();
        tapText(home, R.string.tool_notification_clean);
        NotificationActivity granted = next(home, NotificationActivity.class);
        // The count view is absent until the list is ready, so the test waits for it before
        // reading.
        waitFor(() -> granted.findViewById(R.id.count) != null);
        assertTrue(granted.findViewById(R.id.ly_permission).isShown() && !granted.findViewById(R.id.ll_no_permission).isShown());
        assertTrue(granted.findViewById(R.id.action_setting).isShown());
        // the store cannot open its database (hidden name), so it gives its built-in samples: 3 of 6
        assertEquals("3", text(granted, R.id.count));
        // The adapter holds one item besides the three listed notifications, hence 1 + 3.
        assertEquals(1 + 3, ((RecyclerView) granted.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // tv_button_2 is the clean-all button. Its tap starts the cleaning animation screen.
        tap(granted.findViewById(R.id.tv_button_2));
        NotificationAnimationActivity cleaning = next(granted, NotificationAnimationActivity.class);
        // One second in ten frames brings the progress to 100. The animation screen has then
        // started the finish page.
        play(1000);
        assertEquals(100, ((ProgressBar) cleaning.findViewById(R.id.notification_progress)).getProgress());
        next(cleaning, FinishActivity.class);
    }

    /**
     * Opens a cleaner with no intent, waits for its list, and reaches settings through the options
     * menu. It then closes the cleaner so only the settings screen stays open, and returns once
     * the outer list holds both sections as two children.
     */
    private NotificationSettingActivity openSettingsFromTheCleanerMenu() throws Exception {
        NotificationActivity cleaner = open(NotificationActivity.class, null);
        waitFor(() -> cleaner.findViewById(R.id.count) != null);
        shadowOf(cleaner).clickMenuItem(R.id.action_setting);
        NotificationSettingActivity setting = next(cleaner, NotificationSettingActivity.class);
        close(cleaner);
        waitFor(() -> ((ViewGroup) setting.findViewById(R.id.recyclerview_setting)).getChildCount() == 2);
        return setting;
    }

    /** The apps listed in a section (0: notifications cleaned, 1: kept; titles are hidden), "+" if ticked. */
    private static List<String> section(NotificationSettingActivity setting, int index) {
        List<String> apps = new ArrayList<>();
        // Each section is a child of the outer list and holds its own inner list with the id list.
        RecyclerView list = ((ViewGroup) setting.findViewById(R.id.recyclerview_setting)).getChildAt(index)
                .findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as ticked only when its icon was built from ic_check_selected. Any
            // other drawable gives "-".
            boolean ticked = imageRes((ImageView) row.findViewById(R.id.select_icon)) == R.drawable.ic_check_selected;
            // For example, a ticked row labelled Chat gives "Chat+".
            apps.add(((TextView) row.findViewById(R.id.app_name)).getText() + (ticked ? "+" : "-"));
        }
        return apps;
    }

    @Test
    public void togglingAnAppMovesItBetweenCleanedAndKeptAndTheListenerHonoursIt() throws Exception {
        // Installs a package under the chat package name with a fixed label, so the settings lists
        // show it as "Chat".
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        grantAccess();
        NotificationCleanListener listener = Robolectric.buildService(NotificationCleanListener.class).create().get();
        // The listener is connected before any notification is posted, so the later posts test
        // only the per-app choice.
        listener.onListenerConnected();

        NotificationSettingActivity setting = openSettingsFromTheCleanerMenu();
        String self = setting.getString(R.string.app_name);
        // At first every listed app, this one included, sits ticked in the cleaned section, and
        // the kept section is empty.
        assertEquals(List.of(self + "+", "Chat+"), section(setting, 0));
        assertEquals(List.of(), section(setting, 1));
        // Unticking Chat leaves it in the cleaned section on this screen, and from then on the
        // listener keeps its notifications.
        tapText(setting, "Chat");
        assertEquals(List.of(self + "+", "Chat-"), section(setting, 0));
        post(listener, 1, message("kept", true));
        // The notification stays because Chat is no longer cleaned.
        assertEquals(1, listener.getActiveNotifications().length);
        close(setting);

        // A reopened settings screen rebuilds the sections, and Chat now appears unticked in the
        // kept section.
        setting = openSettingsFromTheCleanerMenu();
        assertEquals(List.of(self + "+"), section(setting, 0));
        assertEquals(List.of("Chat-"), section(setting, 1));
        tapText(setting, "Chat");
        // Ticking it there marks it again but leaves it in the kept section until the next
        // opening.
        assertEquals(List.of("Chat+"), section(setting, 1));
        post(listener, 2, message("cleaned", true));
        // The new notification is removed, so only the one kept earlier is still active.
        assertEquals(1, listener.getActiveNotifications().length);
    }
}
