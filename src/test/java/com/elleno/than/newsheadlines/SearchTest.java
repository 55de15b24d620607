/*
 * Drives SearchActivity. Typing in the search field shows a clear button. An editor action sends
 * the keyword to the loopback News API, matching titles fill the list, and a tapped row opens the
 * details screen. submit sets the text and then fires the given IME action; the tests use GO, NEXT
 * and DONE, and each of them leads to a search. An unsuccessful answer and a lost connection each
 * produce their own toast.
 */
package com.elleno.than.newsheadlines;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elleno.than.newsheadlines.activities.NewsDetailsActivity;
import com.elleno.than.newsheadlines.activities.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppHarness {

    static SearchActivity submit(SearchActivity search, String keyword, int action) {
        EditText field = search.findViewById(R.id.search_field);
        field.setText(keyword);
        // Triggers the field's editor-action listener as a keyboard key would.
        field.onEditorAction(action);
        return search;
    }

    static SearchActivity searchFor(String keyword) {
        return submit(Robolectric.buildActivity(SearchActivity.class).setup().get(), keyword,
                EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void aKeywordListsTheMatchingArticlesAndATapOpensOne() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search_field);
        field.setText("storm");
        // The clear button appears as soon as the field holds text, before any search.
        assertTrue(shown(search.getWindow().getDecorView(), R.id.clear_search_field));
        search.findViewById(R.id.clear_search_field).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(shown(search.getWindow().getDecorView(), R.id.clear_search_field));

        // The mixed-case keyword still matches lower-case titles, including one from another
        // country's feed.
        submit(search, "Winter STORM", EditorInfo.IME_ACTION_NEXT);
        RecyclerView list = search.findViewById(R.id.search_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Winter storm brings heavy snow to the Northeast",
                "Winter storm warning issued for Scotland"), texts(list, R.id.title));

        submit(search, "senate", EditorInfo.IME_ACTION_DONE);
        // Waits for both the adapter count and the laid-out child count, so that child 0 is the
        // single result row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("Senate passes spending bill before holiday recess",
                text(details, R.id.news_details_news_title));
        // no author: the source alone
        assertEquals("Associated Press", text(details, R.id.news_details_news_subtitle));
    }

    @Test
    public void aBlankKeywordSendsNothing() {
        SearchActivity search = searchFor("   ");
        // The progress bar stays hidden, so no request was started for a keyword that is only
        // spaces.
        assertFalse(shown(search.getWindow().getDecorView(), R.id.search_progressBar));
    }

    @Test
    public void anUnsuccessfulAnswerToastsNoResultAndAFailureTheLostConnection() throws Exception {
        // The /v1/ path gives an answer the screen treats as unsuccessful, which shows the No
        // Result toast.
        useApi(server.getAddress().getPort(), "/v1/");
        searchFor("storm");
        waitUntil(() -> "No Result".equals(ShadowToast.getTextOfLatestToast()));

        // A port with no listener makes the call fail, which is reported as a lost connection.
        useApi(freePort(), "/v2/");
        SearchActivity search = searchFor("storm");
        waitUntil(() -> "Internet connection has lost.".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress bar is hidden again.
        assertFalse(shown(search.getWindow().getDecorView(), R.id.search_progressBar));
    }
}
