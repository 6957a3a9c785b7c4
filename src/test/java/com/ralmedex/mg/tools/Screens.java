package com.ralmedex.mg.tools;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.ToolsBoxActivity;
import org.robolectric.Robolectric;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Finding texts on screen, tapping them, and waiting for answers from the local servers. */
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

    /** The shown text view under root whose text is the given one, or null. */
    static TextView findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text (or the row holding it that takes the tap), then runs the posted work. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp's threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
