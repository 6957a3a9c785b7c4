/*
 * Exercises the cookbook tool against a local recipe server that is started before and stopped
 * after each test. The cookbook page is placed in the tool host, and searches run through the
 * search result screen. After each tap, the test builds the activity that the shadow recorded as
 * started. Answers arrive off the main thread, so list sizes and dialogs are polled with waitFor
 * rather than read at once. One test stops the server first to reach the error dialog.
 */
package com.ralmedex.mg.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.tool.cookbook.CookBookDetailActivity;
import com.tool.cookbook.CookBookFragment;
import com.tool.cookbook.CookBookSearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.cookbook.RecipeServer;

/** The cookbook tool, asking the local recipe server (stubs/server/cookbook). */
@Config(qualifiers = "w360dp-h1000dp")
public class CookBookTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        // Started before each test so that the page's first request, made when it is created, gets
        // an answer.
        RecipeServer.start();
    }

    @After
    public void stopServer() {
        RecipeServer.stop();
    }

    private static int rows(Activity activity, int list) throws Exception {
        RecyclerView view = activity.findViewById(list);
        // Waits only for a non-empty adapter, so it is used only where rows are expected.
        waitFor(() -> view.getAdapter().getItemCount() > 0);
        return view.getAdapter().getItemCount();
    }

    private static Activity open(Activity from, Class<? extends Activity> expected) {
        // The recorded intent is checked for its target class and then used to build that
        // activity, so whatever the page put in it reaches the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static CookBookSearchResultActivity search(String keyword) {
        // The search starts from the cookbook page's search view, as a user's would.
        Activity host = Screens.host(new CookBookFragment());
        host.findViewById(R.id.view_search).performClick();
        CookBookSearchResultActivity search = (CookBookSearchResultActivity) open(host, CookBookSearchResultActivity.class);
        ((EditText) search.findViewById(R.id.input_cook_book)).setText(keyword);
        // The result screen itself sends the request when its button is pressed.
        search.findViewById(R.id.tv_cook_book_search).performClick();
        return search;
    }

    @Test
    public void thePageListsTheRecipesForTheDefaultKeywordAndARecipeOpensItsDetails() throws Exception {
        Activity host = Screens.host(new CookBookFragment());
        // the page asks for beef (牛肉): the four recipes with beef in them
        assertEquals(4, rows(host, R.id.rcv_cook_book_list));
        // Each name must be on screen; the name doubles as the failure message.
        for (String name : new String[]{"番茄炖牛肉", "土豆烧牛肉", "清炖牛肉汤", "麻婆豆腐"}) {
            assertNotNull(name, findText(host.getWindow().getDecorView(), name));
        }
        // A recipe outside the server's answer for the default keyword must not appear.
        assertNull(findText(host.getWindow().getDecorView(), "黑椒牛柳"));

        // tapText climbs from the text to the row that takes the click.
        Screens.tapText(host.getWindow().getDecorView(), "番茄炖牛肉");
        Activity details = open(host, CookBookDetailActivity.class);
        assertEquals("番茄炖牛肉", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("家常菜", ((TextView) details.findViewById(R.id.tv_cook_book_type)).getText().toString());
        assertEquals("牛肉500克、番茄3个、土豆1个", ((TextView) details.findViewById(R.id.tv_cook_book_yl)).getText().toString());
        // The steps text is long, so only its start is compared.
        assertTrue(((TextView) details.findViewById(R.id.tv_cook_book_zf)).getText().toString().startsWith("1. 牛肉切块"));
    }

    @Test
    public void aSearchListsTheMatchesAndAnEmptySearchShowsItsMessage() throws Exception {
        // An empty keyword is refused with a toast before any request.
        CookBookSearchResultActivity search = search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.input_cook_book)).setText("鸡蛋");
        // The same result screen is reused for a second, real search.
        search.findViewById(R.id.tv_cook_book_search).performClick();
        assertEquals(1, rows(search, R.id.rcv_search_result));
        Screens.tapText(search.getWindow().getDecorView(), "西红柿炒鸡蛋");
        Activity details = open(search, CookBookDetailActivity.class);
        assertEquals("西红柿炒鸡蛋", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aServerErrorShowsTheDialog() throws Exception {
        // With the server stopped, the search request fails.
        RecipeServer.stop();
        CookBookSearchResultActivity search = search("鸡蛋");
        // The dialog is added only after the failure comes back, so it is polled by its tag.
        waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("CookBookDialog") != null);
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("CookBookDialog");
        assertTrue(dialog.getDialog().isShowing());
        // A failed request leaves the result list empty.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rcv_search_result)).getAdapter().getItemCount());
    }
}
