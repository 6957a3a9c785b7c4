/*
 * Tests the security check started from the home page, and the security page: a PermissionActivity
 * with its PermissionFragment that the tests open themselves. The check test switches the active
 * network off and back on through the shadow connectivity manager. The risk test grants storage,
 * overlay and notification-listener access between two openings of the page. The repair test
 * registers itself on the default EventBus to collect exceptions thrown by the fragment's
 * subscribers. List rows are told apart by the resource id of their icon.
 */
package com.ralmedex.mg.virus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.activity.permission.PermissionActivity;
import com.ralmedex.mg.activity.permission.SecurityCheckActivity;
import com.ralmedex.mg.activity.virus.VirusScanningActivity;
import com.ralmedex.mg.fragment.PermissionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.permission.config.PermissionGroups;

/** The security check, and the security page: PermissionActivity hosting PermissionFragment (nothing in the app starts it). */
@Config(qualifiers = "h1200dp")
public class SecurityTest extends AreaTest {

    /**
     * Icon views of the six checks on the check screen. Each must end up shown with the safe icon.
     */
    private static final int[] CHECKS = {R.id.fake, R.id.fishing, R.id.dns, R.id.encrypt, R.id.arp, R.id.ssl};

    @Test
    public void fromTheHomePageTheChecksNeedANetworkAllPassAndEndInTheFinishAnimation() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the second tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the tap below shows a toast and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = open(MainActivity.class, null);
        tap(home.findViewById(R.id.ll_security_check));
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(home.findViewById(R.id.ll_security_check));
        SecurityCheckActivity check = next(home, SecurityCheckActivity.class);
        // the spinning icons run on animation frames, which Robolectric plays through at once
        for (int icon : CHECKS) {
            assertTrue(check.findViewById(icon).isShown());
            assertEquals(R.drawable.icon_safe_ic, imageRes(check.findViewById(icon)));
        }
        // next confirms that the check screen started the finish animation, and the check screen
        // is then finishing.
        next(check, FinishAnimationActivity.class);
        assertTrue(check.isFinishing());
    }

    /**
     * Filled by onBusFailure only while this test is registered on the bus. JUnit makes a new
     * instance per test, so the list starts empty each time.
     */
    private final List<Throwable> busFailures = new ArrayList<>();

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber throws. Only failures from
     * PermissionFragment are kept; others are ignored.
     */
    @Subscribe
    public void onBusFailure(SubscriberExceptionEvent event) {
        if (event.causingSubscriber instanceof PermissionFragment) {
            busFailures.add(event.throwable);
        }
    }

    /** The item rows of the page's list by their icons (their texts are hidden strings). */
    private static Map<Integer, View> rows(PermissionActivity page) {
        // A LinkedHashMap keeps the rows in list order, so the key lists compare in row order.
        // Rows without an icon are skipped, and if two rows share an icon only the later one is
        // kept.
        Map<Integer, View> rows = new LinkedHashMap<>();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.security_item_icon);
            if (icon != null) {
                rows.put(imageRes(icon), list.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void theRiskCountFollowsThePermissionsGrantedAndMissing() {
        PermissionActivity page = open(PermissionActivity.class, null);
        // With nothing granted the page counts three risks, shows the risk text, hides zanIcon,
        // and lists the storage, overlay, notification and virus rows in that order.
        assertEquals("3", text(page, R.id.riskCountText));
        assertEquals(page.getString(R.string.security_risk_found), text(page, R.id.riskRemind));
        assertTrue(!page.findViewById(R.id.zanIcon).isShown());
        assertEquals(List.of(R.mipmap.ic_security_storage, R.mipmap.ic_security_overlay,
                R.mipmap.ic_security_notification, R.mipmap.ic_security_use_virus), List.copyOf(rows(page).keySet()));

        Application app = RuntimeEnvironment.getApplication();
        // Grants the storage group at runtime, then turns on overlay drawing. Listener access
        // comes from the standard enabled_notification_listeners setting, given as
        // package/component.
        shadowOf(app).grantPermissions(PermissionGroups.GROUP_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.ralmedex.mg.service.NotificationCleanListener");
        // A fresh page is opened after granting, so its checks run against the new state.
        close(page);
        PermissionActivity safe = open(PermissionActivity.class, null);
        // With all three granted, the count is hidden, zanIcon is shown and the no-risk text
        // replaces the risk text.
        assertTrue(!safe.findViewById(R.id.riskCountText).isShown() && safe.findViewById(R.id.zanIcon).isShown());
        assertEquals(safe.getString(R.string.security_risk_none), text(safe, R.id.riskRemind));
        // storage lets the chat cleaners in
        assertEquals(List.of(R.mipmap.ic_feature_chat, R.mipmap.ic_security_use_qq, R.mipmap.ic_security_use_virus),
                List.copyOf(rows(safe).keySet()));
    }

    @Test
    public void aRepairRowStartsThePermissionRequestAndAUseRowOpensItsFeature() {
        PermissionActivity page = open(PermissionActivity.class, null);
        // Registered only around the tap, and unregistered in finally, so the event the tap raises
        // is the only failure collected.
        EventBus.getDefault().register(this);
        try {
            tap(rows(page).get(R.mipmap.ic_security_overlay));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // the request names its permission by a hidden string, which AndPermission refuses (the bus reports it)
        assertEquals(1, busFailures.size());
        assertTrue(busFailures.get(0) instanceof IllegalStateException);
        // After the refused request nothing is started and no dialog is shown.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(shownDialog(page));

        // the chat cleaners' rows run their own hidden-string permission request; the scan opens directly
        tap(rows(page).get(R.mipmap.ic_security_use_virus));
        assertEquals(VirusScanningActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
