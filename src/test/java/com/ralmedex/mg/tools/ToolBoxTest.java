package com.ralmedex.mg.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentListAdapter;

import com.mediation.today.TodayFragment;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.MainActivity;
import com.ralmedex.mg.activity.ToolsBoxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The tool box, the main screen's third page: its categories open the tool host. */
public class ToolBoxTest extends AppTest {

    @Test
    public void eachCategoryOpensTheToolHostWithItsPageAndBackClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tool box tab makes the pager build the next page too, NewsFragment, which
        // crashes on a hidden system-service name (""): the main screen's own tool box page is
        // shown over the pager instead.
        Fragment toolBox = ((FragmentListAdapter) ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter()).getItem(2);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, toolBox).commitNow();
        ShadowLooper.idleMainLooper();

        for (int category : new int[]{R.string.tool_box_survival_life, R.string.tool_box_memory,
                R.string.tool_box_healthy, R.string.tool_box_content_creation, R.string.tool_box_psychology_fun}) {
            Screens.tapText(toolBox.getView(), main.getString(category));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ToolsBoxActivity.class.getName(), next.getComponent().getClassName());

            ToolsBoxActivity host = Robolectric.buildActivity(ToolsBoxActivity.class, next).setup().get();
            // the type keys are hidden (""): every category selects the host's first page, Today
            assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof TodayFragment);
            host.findViewById(R.id.iv_back).performClick();
            assertTrue(host.isFinishing());
        }
    }
}
