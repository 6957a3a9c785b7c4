/*
 * Runs the permission flow through Robolectric. The last card on VirusKillingActivity's result
 * list asks for the accessibility service, and its rationale dialog leads to
 * SettingPermissionActivity, which opens the system accessibility settings for a result. If the
 * service is enabled when the result comes back, the flow goes on to FinishAnimationActivity and
 * both screens finish. If not, a persuade dialog appears, and its negative button opens
 * CustomLackPermissionActivity listing the missing permission. A separate test checks the order of
 * the names that withPermissions and withAccessibility add.
 */
package app.permission.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.permission.ui.SettingPermissionActivity;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.activity.other.CustomLackPermissionActivity;
import com.ralmedex.mg.activity.virus.VirusKillingActivity;
import com.shouhuclean.adsstatebaidupit.temp.IAccessibilityService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The permission flow, driven from the virus page's accessibility card (it needs the accessibility service). */
public class PermissionFlowTest extends AppTest {

    /**
     * Set by askForAccessibility; the tests then check what this page started and whether it is
     * finishing.
     */
    private VirusKillingActivity virusPage;

    /** Taps the accessibility card's button, confirms the rationale dialog; the settings walk opens. */
    private SettingPermissionActivity askForAccessibility() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        virusPage = Robolectric.buildActivity(VirusKillingActivity.class).setup().get();
        RecyclerView list = virusPage.findViewById(R.id.virus_result_list);
        int cards = list.getAdapter().getItemCount();
        // The accessibility card is taken to be the list's last row.
        // findViewHolderForAdapterPosition returns null if that row is not laid out.
        View accessibilityCard = list.findViewHolderForAdapterPosition(cards - 1).itemView;
        accessibilityCard.findViewById(R.id.virus_action).performClick();
        ShadowLooper.idleMainLooper();

        // The rationale dialog is found by its tag customRationaleAction, and its positive button
        // starts the settings walk.
        tap(virusPage, "customRationaleAction", R.id.dialog_positive);
        Intent settingsWalk = shadowOf(virusPage).getNextStartedActivity();
        assertEquals(SettingPermissionActivity.class.getName(), settingsWalk.getComponent().getClassName());
        SettingPermissionActivity walk = Robolectric.buildActivity(SettingPermissionActivity.class, settingsWalk).setup().get();
        // On setup, SettingPermissionActivity starts the accessibility settings for a result. The
        // tests feed that result back with receiveResult.
        Intent accessibilitySettings = shadowOf(walk).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibilitySettings.getAction());
        return walk;
    }

    private static void tap(FragmentActivity activity, String dialogTag, int button) {
        ShadowLooper.idleMainLooper();
        DynamicDialogFragment dialog = (DynamicDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        // The tag is used as the failure message, so a missing dialog is named in the report.
        assertNotNull(dialogTag, dialog);
        dialog.requireView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedInSettingsGoesOnToTheFeature() {
        SettingPermissionActivity walk = askForAccessibility();
        // The service counts as enabled once its flattened component name is in this secure
        // setting. Without that entry, the same RESULT_OK takes the denied path, as
        // deniedShowsTheLackPermissionScreen shows.
        Settings.Secure.putString(walk.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(walk, IAccessibilityService.class).flattenToString());
        shadowOf(walk).receiveResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), Activity.RESULT_OK, null);

        assertTrue(walk.isFinishing());
        assertEquals(FinishAnimationActivity.class.getName(),
                shadowOf(virusPage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(virusPage.isFinishing());
    }

    @Test
    public void permissionsAddedInTwoCallsAreEachListedOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionManager manager = PermissionManager.getInstance().reset(host)
                .withPermissions("OVERLAY")
                .withAccessibility(IAccessibilityService.class, "USAGE_ACCESS_SETTINGS");
        // The names are in call order: withAccessibility adds ACCESSIBILITY_SETTING before the
        // extra name passed to it.
        assertEquals(Arrays.asList("OVERLAY", "ACCESSIBILITY_SETTING", "USAGE_ACCESS_SETTINGS"), manager.allPermissions);
    }

    @Test
    public void deniedShowsTheLackPermissionScreen() {
        SettingPermissionActivity walk = askForAccessibility();
        // No service was enabled, so this RESULT_OK leads to the persuade dialog on the virus page
        // instead of the feature.
        shadowOf(walk).receiveResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), Activity.RESULT_OK, null);

        tap(virusPage, "defaultPersuadeDialog", R.id.dialog_negative);
        Intent lackPage = shadowOf(virusPage).getNextStartedActivity();
        assertEquals(CustomLackPermissionActivity.class.getName(), lackPage.getComponent().getClassName());
        // LACK_PERMISSIONS carries the names still missing, with the accessibility permission
        // first.
        ArrayList<String> lacking = lackPage.getStringArrayListExtra("LACK_PERMISSIONS");
        assertEquals("ACCESSIBILITY_SETTING", lacking.get(0));
        CustomLackPermissionActivity page = Robolectric.buildActivity(CustomLackPermissionActivity.class, lackPage).setup().get();
        // isShown is true only if the view and all its ancestors are visible, so both buttons must
        // actually be on screen.
        assertTrue(page.findViewById(R.id.tv_also).isShown());
        assertTrue(page.findViewById(R.id.tv_cancel).isShown());
    }
}
