/*
 * Tests the virus scan screen and VirusKillingActivity, the virus page with its risk cards. The
 * scan test checks that progress never falls and that the title matches each step. The back test
 * answers the stop dialog both ways. The remaining tests clear the privacy and network cards by
 * hand or through deal all, then refuse the protection request. Whether a scan ends on the virus
 * page or the finish page depends on whether a virus page earlier in the same test cleared both
 * risks.
 */
package com.ralmedex.mg.virus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.activity.other.CustomLackPermissionActivity;
import com.ralmedex.mg.activity.virus.VirusKillingActivity;
import com.ralmedex.mg.activity.virus.VirusScanningActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The virus scan and the virus page. */
public class VirusTest extends AreaTest {

    /** The title the scan shows after the given number of steps. */
    private static String titleAt(VirusScanningActivity scan, int step) {
        // Steps 0 to 15 give the apps title, 16 to 30 the system title, and 31 onward the package
        // title. For example, step 20 gives the system title.
        return step < 16 ? scan.getString(R.string.virus_scanning_apps)
                : step < 31 ? scan.getString(R.string.virus_scanning_system)
                // the scanned package names are all filtered away (hidden prefixes in PackageScanner)
                : scan.getString(R.string.virus_scanning_package, "");
    }

    @Test
    public void scanFromTheHomePageRunsToTheVirusPage() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        tap(home.findViewById(R.id.ll_virus_killer));
        VirusScanningActivity scan = next(home, VirusScanningActivity.class);

        ProgressBar progress = scan.findViewById(R.id.virusProgress);
        TextView title = scan.findViewById(R.id.antivirusText);
        // An array so the lambda can keep the last progress it saw between calls.
        int[] seen = {0};
        waitFor(() -> {
            int step = progress.getProgress();
            // Progress may pause between polls but never goes back.
            assertTrue(step >= seen[0]);
            if (step > 0) {
                // The title checked is the one for the step before the current progress. For
                // example, progress 31 expects the title for step 30, which is the system title.
                assertEquals(titleAt(scan, step - 1), title.getText().toString());
            }
            seen[0] = step;
            return scan.isFinishing();
        });
        // The scan finishes only after the progress has reached 100.
        assertEquals(100, progress.getProgress());
        // a fresh install has both risks: the virus page opens
        next(scan, VirusKillingActivity.class);
    }

    @Test
    public void backAsksBeforeStoppingAndWithoutRisksTheScanEndsInTheFinishPage() throws Exception {
        // the user fixed both risks on the virus page
        VirusKillingActivity page = open(VirusKillingActivity.class, null);
        tapText(page, R.string.virus_privacy_action);
        tapText(page, R.string.virus_network_action);

        Application app = RuntimeEnvironment.getApplication();
        // start is called on the application. The intent it launches is taken from the app's
        // shadow and used to open the scan.
        VirusScanningActivity.start(app);
        VirusScanningActivity scan = open(VirusScanningActivity.class, shadowOf(app).getNextStartedActivity());
        back(scan);
        // Back does not leave at once; it shows a dialog first.
        assertNotNull(shownDialog(scan));
        // The negative answer closes the dialog and lets the scan run on. With both risks fixed
        // above, it ends in the finish page.
        answer(scan, R.id.dialog_negative);
        assertNull(shownDialog(scan));
        waitFor(scan::isFinishing);
        next(scan, FinishActivity.class);
        // a tick the scan's timer posted before it stopped may open the finish page once more
        ShadowLooper.idleMainLooper();
        // Drops any such extra start so that later calls to next do not see it.
        shadowOf(app).clearNextStartedActivities();

        VirusScanningActivity stopping = open(VirusScanningActivity.class, null);
        back(stopping);
        // The positive answer stops the scan at once: the screen finishes short of 100 and starts
        // nothing.
        answer(stopping, R.id.dialog_positive);
        assertTrue(stopping.isFinishing());
        assertTrue(((ProgressBar) stopping.findViewById(R.id.virusProgress)).getProgress() < 100);
        assertNull(shadowOf(stopping).getNextStartedActivity());
    }

    private static void assertRisks(VirusKillingActivity page, int count) {
        // Compares against the formatted resource. For example, a count of 2 formats
        // virus_risk_count with "2".
        assertEquals(page.getString(R.string.virus_risk_count, String.valueOf(count)), text(page, R.id.virus_count_text));
    }

    /** The accessibility request's dialog: refusing it, then leaving the lack page, ends the page. */
    private void refuseProtection(VirusKillingActivity page) {
        assertEquals(page.getString(R.string.virus_permission_title),
                ((TextView) shownDialog(page).requireView().findViewById(R.id.dialog_title)).getText().toString());
        answer(page, R.id.dialog_negative);
        CustomLackPermissionActivity lack = next(page, CustomLackPermissionActivity.class);
        // Cancelling on the lack page finishes it, and the virus page then moves on to the finish
        // animation.
        tap(lack.findViewById(R.id.tv_cancel));
        assertTrue(lack.isFinishing());
        next(page, FinishAnimationActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void fixingTheCardsOneByOneClearsTheRisksAndEndsInTheFinishPage() throws Exception {
        VirusKillingActivity page = open(VirusKillingActivity.class, null);
        // A new page starts with both risks listed.
        assertRisks(page, 2);

        tapText(page, R.string.virus_privacy_action);
        assertRisks(page, 1);
        // The privacy card disappears while the network card stays.
        assertTrue(!shows(page, R.string.virus_privacy_title) && shows(page, R.string.virus_network_title));
        tapText(page, R.string.virus_network_action);
        assertRisks(page, 0);

        // The security action opens the permission dialog, and its positive button starts the
        // request.
        tapText(page, R.string.virus_security_action);
        // "repair": the request names its permissions by hidden strings, which AndPermission refuses
        assertThrows(IllegalStateException.class,
                () -> shownDialog(page).requireView().findViewById(R.id.dialog_positive).performClick());
        // Runs whatever the refused request posted, so the dialog has been dismissed before the
        // check.
        ShadowLooper.idleMainLooper();
        assertNull(shownDialog(page));
        Thread.sleep(600); // the permission flow ignores a request within 500 ms (wall clock) of the last

        tapText(page, R.string.virus_security_action);
        // The second request goes through to the permission dialog, which refuseProtection
        // answers.
        refuseProtection(page);
    }

    @Test
    public void dealAllClearsTheRisksStepByStepAndEndsInTheFinishPage() {
        VirusKillingActivity page = open(VirusKillingActivity.class, null);
        View loading = page.findViewById(R.id.loading_indicator);
        // Deal all shows the loading indicator while it works through the cards.
        tap(page.findViewById(R.id.virus_deal_all));
        assertTrue(loading.isShown());

        // Each step takes at most one second of frames: after the first, the privacy card is gone;
        // after the second, the network card.
        play(1000);
        assertRisks(page, 1);
        assertTrue(!shows(page, R.string.virus_privacy_title) && shows(page, R.string.virus_network_title));
        play(1000);
        assertRisks(page, 0);
        assertTrue(!shows(page, R.string.virus_network_title) && shows(page, R.string.virus_security_title));
        assertNull(shownDialog(page));
        // The third second hides the loading indicator and brings up the protection dialog.
        play(1000);
        assertTrue(!loading.isShown());
        assertNotNull(shownDialog(page));
        refuseProtection(page);
    }

    @Test
    public void dealAllStopsWhenThePageClosesAndRemovesOnlyTheRisksStillListed() {
        VirusKillingActivity leaving = open(VirusKillingActivity.class, null);
        tap(leaving.findViewById(R.id.virus_deal_all));
        close(leaving);
        play(3000); // the steps that were waiting do not run for the closed page

        VirusKillingActivity page = open(VirusKillingActivity.class, null);
        assertRisks(page, 2);
        // The privacy card is fixed by hand first, so deal all finds only the network card still
        // listed.
        tapText(page, R.string.virus_privacy_action);
        tap(page.findViewById(R.id.virus_deal_all));
        // Two seconds would cover two steps. Only the network card is removed, the count reaches
        // 0, and the security card stays.
        play(2000);
        assertRisks(page, 0);
        assertTrue(!shows(page, R.string.virus_network_title) && shows(page, R.string.virus_security_title));
    }
}
