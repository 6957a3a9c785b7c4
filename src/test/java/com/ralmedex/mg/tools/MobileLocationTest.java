/*
 * Checks the phone-number lookup page against a local lookup server, whose address the tests read
 * and rewrite through the TelecomIdentifier.SERVER_URL_PROPERTY system property. Before each test
 * the server starts and a fresh page goes into the tool host. lookUp types a number, taps search
 * and idles the main looper. Answers that arrive later are awaited with waitFor, either on the
 * result panel's visibility or on the "CommonDialog" fragment. The cases are a found number, an
 * empty field, an unknown number, an unparsable answer, a stopped server and a page removed while
 * a request is pending.
 */
package com.ralmedex.mg.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.tool.mobilelocation.MobileLocationFragment;

import net.telecom.TelecomIdentifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import server.telecom.NumberLookupServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** The phone-number lookup tool, asking the local lookup server (stubs/server/telecom). */
public class MobileLocationTest extends AppTest {

    private FragmentActivity host;
    private MobileLocationFragment page;

    @Before
    public void openLookup() throws Exception {
        // Started before the page is built, so a lookup at any point finds it listening.
        NumberLookupServer.start();
        page = new MobileLocationFragment();
        host = Screens.host(page);
    }

    @After
    public void stopServer() {
        NumberLookupServer.stop();
    }

    private void lookUp(String number) {
        ((EditText) host.findViewById(R.id.et_mobile_search)).setText(number);
        host.findViewById(R.id.btn_mobile_search).performClick();
        // Runs the click and any main-thread work already posted; the network answer may still
        // come later.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void aNumberShowsItsProvinceCityAndCarrierAndAnEmptyFieldSendsNothing() throws Exception {
        lookUp("13800138000");
        // The panel turns visible only when the answer arrives, so it is polled.
        waitFor(() -> host.findViewById(R.id.view_mobile_parent).getVisibility() == View.VISIBLE);
        assertEquals("13800138000", text(R.id.mobile_number));
        assertEquals("北京", text(R.id.mobile_province));
        assertEquals("北京", text(R.id.mobile_city));
        assertEquals("中国移动", text(R.id.mobile_sp));

        // with no server address set, any request would throw at once
        System.clearProperty(TelecomIdentifier.SERVER_URL_PROPERTY);
        // If the empty field had sent a request, it would have failed and hidden the panel; the
        // panel staying visible with the old province shows that nothing went out.
        lookUp("");
        assertEquals(View.VISIBLE, host.findViewById(R.id.view_mobile_parent).getVisibility());
        assertEquals("北京", text(R.id.mobile_province));
    }

    @Test
    public void anUnknownNumberOrAnAnswerThatDoesNotParseShowsTheDialog() throws Exception {
        // The server has no entry for this number, so the dialog must appear.
        lookUp("10086");
        assertDialogShown();

        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("CommonDialog")).dismiss();
        lookUp("13800138000");
        waitFor(() -> host.findViewById(R.id.view_mobile_parent).getVisibility() == View.VISIBLE);
        // A successful lookup leaves no dialog behind.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        // a path the server does not serve: it answers with an HTML error page
        System.setProperty(TelecomIdentifier.SERVER_URL_PROPERTY,
                System.getProperty(TelecomIdentifier.SERVER_URL_PROPERTY).replace(NumberLookupServer.PATH, "/none"));
        lookUp("13800138000");
        assertDialogShown();
    }

    private void assertDialogShown() throws Exception {
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        // Idling after the fragment appears lets the dialog finish showing before isShowing is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("查询不到该号码的相关信息",
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        // The result panel is hidden whenever the dialog shows.
        assertEquals(View.GONE, host.findViewById(R.id.view_mobile_parent).getVisibility());
    }

    @Test
    public void aFailedLookupHidesTheResultAndThrowsNothing() throws Exception {
        lookUp("13800138000");
        waitFor(() -> host.findViewById(R.id.view_mobile_parent).getVisibility() == View.VISIBLE);

        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception thrown on a thread with no handler of its own, such as the network
        // callback thread, lands in thrown; the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.set(e));
        try {
            // With the server stopped, the connection is refused and the page must hide its panel.
            NumberLookupServer.stop();
            lookUp("13800138000");
            waitFor(() -> host.findViewById(R.id.view_mobile_parent).getVisibility() == View.GONE);
            Thread.sleep(200); // a view touched on OkHttp's thread would throw there, just after
            assertNull(thrown.get());

            // the page is left before a silent server fails the request
            try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty(TelecomIdentifier.SERVER_URL_PROPERTY,
                        "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/");
                lookUp("13800138000");
                Thread.sleep(200);
                // The page is removed while that request is pending, and closing the socket then
                // fails the request after the page is gone.
                host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
            Thread.sleep(500);
            // The test passes only if that late failure threw nothing on its thread.
            assertNull(thrown.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
