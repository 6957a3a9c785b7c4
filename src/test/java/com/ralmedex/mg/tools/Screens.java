package com.ralmedex.mg.tools;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.ToolsBoxActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Tapping texts on screen, and tool pages in their host. */
final class Screens {

    private Screens() {
    }

    /**
     * The tool host with the given tool page in it. The host picks its page by a hidden type key
     * (every type is "" at run time, so it always shows its first page), so the test puts the page
     * where that page's branch would.
     */
    static ToolsBoxActivity host(Fragment page) {
        ToolsBoxActivity host = Robolectric.buildActivity(ToolsBoxActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, page).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** Taps the text (or the row holding it that takes the tap), then runs the posted work. */
    static void tapText(View root, String text) {
        View view = AppTest.findText(root, text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
