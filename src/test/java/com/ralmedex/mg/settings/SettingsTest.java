package com.ralmedex.mg.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.other.WebViewActivity;
import com.ralmedex.mg.activity.setting.FeedbackActivity;
import com.ralmedex.mg.activity.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.legal.config.links.AgreementLinks;

/** Issue 15: the settings page, the settings screen, the web pages and the feedback screen. */
public class SettingsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks a view bound by Butterknife and lets its debouncing flag reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next started activity: its class and, for the web page, the address it carries (hidden extra key ""). */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void settingsPageShowsInstallDaysAndOpensEachRow() throws Exception {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 12L * 24 * 60 * 60 * 1000 - 60_000;
        // Paging to it would first create page 3, NewsFragment, which crashes on a hidden service name
        // (NewsFragment.java:59-60); so MainActivity's own page 4 is shown on top of the pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter()).getItem(4);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("12", ((TextView) main.findViewById(R.id.my_days)).getText().toString());

        click(main, R.id.setting_item_version);
        next(main, SettingActivity.class);
        click(main, R.id.setting_item_service);
        Intent service = next(main, WebViewActivity.class);
        assertEquals(AgreementLinks.serviceUrl(context), service.getStringExtra(""));
        click(main, R.id.setting_item_agreement);
        assertEquals(AgreementLinks.agreementUrl(context), next(main, WebViewActivity.class).getStringExtra(""));
        click(main, R.id.setting_item_policy);
        assertEquals(AgreementLinks.policyUrl(context), next(main, WebViewActivity.class).getStringExtra(""));
        // Hidden action and scheme (SettingFragment.java:80-81): the intent names the app's package only.
        click(main, R.id.setting_item_permission);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(context.getPackageName(), details.getData().getSchemeSpecificPart());

        // The web page loads the address it was started with, and the page ships with the app.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, service).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(AgreementLinks.serviceUrl(context), shadowOf(webView).getLastLoadedUrl());
        for (String url : new String[]{AgreementLinks.serviceUrl(context), AgreementLinks.agreementUrl(context),
                AgreementLinks.policyUrl(context)}) {
            context.getAssets().open(url.substring(AgreementLinks.ASSET_BASE.length())).close();
        }
    }

    @Test
    public void settingsScreenRowsOpenTheirPagesAndFeedbackShowsItsMessage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.setting_one, R.id.setting_two, R.id.setting_three};
        String[] urls = {AgreementLinks.serviceUrl(context), AgreementLinks.agreementUrl(context),
                AgreementLinks.policyUrl(context)};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(urls[i], next(settings, WebViewActivity.class).getStringExtra(""));
        }
        // The feedback row shows a Toast, whose text is hidden (SettingActivity.java:59).
        click(settings, R.id.setting_feed_back);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void feedbackSendOpensAMailChooserWithTheSortAndContent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.sort_delete);
        Button delete = feedback.findViewById(R.id.sort_delete);
        assertEquals(context.getColor(R.color.white), delete.getCurrentTextColor());
        EditText content = feedback.findViewById(R.id.feed_content);
        content.setText(new String(new char[600]).replace('\0', 'x'));
        assertEquals(500, content.getText().length());
        ((EditText) feedback.findViewById(R.id.feed_link)).setText("me@example.com");

        click(feedback, R.id.toolbar_action);
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(context.getString(R.string.feedback_sendto), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        assertNotNull(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // The mail's extras all sit under one hidden key (FeedbackActivity.java:182-184), so the sort is read here.
        assertEquals(delete.getText().toString(), feedback.sortType);

        // No sort picked: "other".
        FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(empty, R.id.toolbar_action);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(empty).getNextStartedActivity().getAction());
        assertEquals(context.getString(R.string.feedback_sort_other), empty.sortType);
    }
}
