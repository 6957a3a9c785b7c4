/*
 * Robolectric tests for the app-lock screens: the permission screen with its general and deep
 * protection buttons, setting and answering the security question, and the usage-access sheet.
 * Permissions are faked on the system side: the usage-stats app-op mode, ShadowSettings for
 * overlays, and the secure accessibility list. Each settings screen's answer is delivered with
 * receiveResult. open() takes the next started activity, checks its class and builds it. tap()
 * waits out the real-time throttle before each permission button click.
 */
package com.ralmedex.mg.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldezo.app.security.applocker.accessibility.CustomAccessibilityService;
import com.beldezo.app.security.applocker.ui.main.LockerMainActivity;
import com.beldezo.app.security.applocker.ui.newpattern.CreateNewPatternActivity;
import com.beldezo.app.security.applocker.ui.permission.LockerPermissionActivity;
import com.beldezo.app.security.applocker.ui.permissiondialog.UsageAccessPermissionDialog;
import com.beldezo.app.security.applocker.ui.question.LockerQuestionActivity;
import com.custom.permission.ui.SettingPermissionActivity;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.model.ToolUIModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.pair.TaggedPair;
import module.locker.app.shared.core.base.viewmodel.QuestionViewModel;

/** Issue 16: the app-lock screens. */
public class LockerTest extends AppTest {

    /**
     * The application context, used for system services, strings, preferences and settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Takes the entry out of the queue; if nothing was started, the null intent fails the
        // test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the recorded intent and set up to resumed, as the system would have opened
        // it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A permission request is dropped within 500 ms (real time) of the one before (Throttle). */
    private static void tap(View button) throws InterruptedException {
        // Waits 600 ms, more than the 500 ms window, so this click is never dropped. Each tap
        // costs that much real time.
        Thread.sleep(600);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void setUsageAccess(int mode) {
        // Sets the usage-stats app-op for this app's uid and package; MODE_DEFAULT and
        // MODE_ALLOWED stand for not granted and granted.
        context.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), mode);
    }

    private static void click(FragmentActivity activity, String dialogTag, int buttonId) {
        // Idled first so the dialog is added before it is looked up by tag; a missing tag fails
        // with NullPointerException.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag))
                .requireView().findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void generalProtectionFromTheToolChestAsksOverlayAndUsageAccessAndReturnsOk() throws Exception {
        setUsageAccess(AppOpsManager.MODE_DEFAULT); // as on a fresh device
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tool chest's click event for the app-lock tool (the chest lists no row of that type).
        EventBus.getDefault().post(new TaggedPair<>(9001, new Pair<>(ToolUIModel.ClickType.LOCKER, 0)));
        ShadowLooper.idleMainLooper();
        // With protection off, the entry screen goes straight on to the permission screen.
        LockerMainActivity entry = open(main, LockerMainActivity.class);
        LockerPermissionActivity screen = open(entry, LockerPermissionActivity.class);
        // The risk warning is expected to carry "3" as its format argument.
        assertEquals(context.getString(R.string.text_risk_desc, "3"), screen.binding.tvRiskWarning.getText().toString());

        // General protection asks for the overlay permission first, and for usage access only
        // after the overlay result comes back as granted.
        tap(screen.binding.generalProtectionButton);
        SettingPermissionActivity settings = open(screen, SettingPermissionActivity.class);
        Intent overlay = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Granted before the result is delivered, so the check made on return passes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(overlay, Activity.RESULT_OK, null);
        Intent usage = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.getAction());
        // With usage access still missing, the permission screen stays open.
        assertFalse(screen.isFinishing());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(settings).receiveResult(usage, Activity.RESULT_OK, null);
        // Once both permissions are granted, the screen returns RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deepProtectionAsksForTheAccessibilityServiceAndReturnsOkOnceOn() throws Exception {
        LockerPermissionActivity screen = Robolectric.buildActivity(LockerPermissionActivity.class,
                LockerPermissionActivity.LauncherFactory.createIntent(context)).setup().get();
        tap(screen.binding.deepProtectionButton);
        SettingPermissionActivity settings = open(screen, SettingPermissionActivity.class);
        Intent accessibility = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibility.getAction());

        // Back without turning it on, then "no" on the persuade dialog: the page stays open.
        shadowOf(settings).receiveResult(accessibility, Activity.RESULT_CANCELED, null);
        // The negative button of the persuade dialog leaves the permission screen open.
        click(screen, "defaultPersuadeDialog", R.id.dialog_negative);
        assertFalse(screen.isFinishing());

        // Listing the flattened component name of CustomAccessibilityService turns the service on,
        // so the next tap finishes the screen with RESULT_OK.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(context, CustomAccessibilityService.class).flattenToString());
        tap(screen.binding.deepProtectionButton);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingTheQuestionStoresItAndAnEmptyAnswerKeepsConfirmOff() {
        // With protection on, the app lock's entry goes straight to setting the question.
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay and usage access granted, the entry screen opens the question setup instead
        // of the permission screen.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        LockerMainActivity entry = Robolectric.buildActivity(LockerMainActivity.class,
                LockerMainActivity.newIntent(context)).setup().get();
        LockerQuestionActivity set = open(entry, LockerQuestionActivity.class);
        // Five questions are offered. Confirm stays off for an answer of only spaces, so the
        // answer is checked after trimming.
        assertEquals(5, set.binding.spinnerQuestion.getAdapter().getCount());
        assertFalse(set.binding.confirmButton.isEnabled());
        set.binding.questionSpannerAnswer.setText("   ");
        assertFalse(set.binding.confirmButton.isEnabled());

        // Index 2 with a padded answer enables confirm. Confirming shows the success toast and
        // finishes.
        set.binding.spinnerQuestion.setSelection(2);
        set.binding.questionSpannerAnswer.setText(" Lyon ");
        assertTrue(set.binding.confirmButton.isEnabled());
        set.binding.confirmButton.performClick();
        assertEquals(context.getString(R.string.text_setup_question_success), ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());

        // Stored: the answering screen asks the chosen question.
        LockerQuestionActivity ask = Robolectric.buildActivity(LockerQuestionActivity.class,
                LockerQuestionActivity.Companion.createIntent(context, "VALIDATION_QUESTION")).setup().get();
        // The answering screen shows the stored question, item 2 of the same array.
        assertEquals(context.getResources().getStringArray(R.array.locker_security_questions)[2],
                ask.binding.questionText.getText().toString());
        assertEquals(View.VISIBLE, ask.binding.questionText.getVisibility());
    }

    @Test
    public void answeringRightOpensThePatternScreenAndTheFifthWrongOffersForgotPassword() {
        // Stores question 1 and the answer "Lyon" before the screen is created; commit() writes
        // synchronously, so the screen reads the new values.
        context.getSharedPreferences(QuestionViewModel.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(QuestionViewModel.KEY_QUESTION_ID, 1).putString(QuestionViewModel.KEY_ANSWER, "Lyon").commit();
        LockerQuestionActivity ask = Robolectric.buildActivity(LockerQuestionActivity.class,
                LockerQuestionActivity.Companion.createIntent(context, "VALIDATION_QUESTION")).setup().get();
        ask.binding.questionSpannerAnswer.setText("Paris");
        // Each of the first four wrong answers adds one toast and shows no dialog.
        for (int wrong = 1; wrong <= 4; wrong++) {
            ask.binding.confirmButton.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(wrong, ShadowToast.shownToastCount());
            assertNull(ask.getSupportFragmentManager().findFragmentByTag("forgot_password"));
        }
        // The fifth wrong answer shows the forgot_password dialog instead of a toast, so the count
        // stays at 4.
        ask.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, ShadowToast.shownToastCount());
        Fragment forgot = ask.getSupportFragmentManager().findFragmentByTag("forgot_password");
        assertTrue(forgot.isAdded());
        // Its negative button closes the dialog and starts nothing.
        click(ask, "forgot_password", R.id.dialog_negative);
        assertNull(shadowOf(ask).getNextStartedActivity());

        // " Lyon" matches the stored "Lyon", so the comparison ignores surrounding spaces.
        ask.binding.questionSpannerAnswer.setText(" Lyon");
        ask.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent pattern = shadowOf(ask).getNextStartedActivity();
        assertEquals(CreateNewPatternActivity.class.getName(), pattern.getComponent().getClassName());
        // A RESULT_OK from the pattern screen makes the question screen return RESULT_OK and
        // finish.
        shadowOf(ask).receiveResult(pattern, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void usageAccessSheetGrantOpensTheSystemSettingsAndCancelCloses() {
        // A plain host is enough; the sheet needs only its fragment manager.
        LockerPermissionActivity host = Robolectric.buildActivity(LockerPermissionActivity.class).setup().get();
        DialogFragment sheet = UsageAccessPermissionDialog.DialogFactory.newInstance();
        sheet.show(host.getSupportFragmentManager(), "usage");
        ShadowLooper.idleMainLooper();
        // Grant opens the system usage-access settings and dismisses the sheet.
        sheet.requireView().findViewById(R.id.grantBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("usage"));

        DialogFragment again = UsageAccessPermissionDialog.DialogFactory.newInstance();
        again.show(host.getSupportFragmentManager(), "usage");
        ShadowLooper.idleMainLooper();
        // Cancel dismisses the sheet and starts nothing.
        again.requireView().findViewById(R.id.cancelBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("usage"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
