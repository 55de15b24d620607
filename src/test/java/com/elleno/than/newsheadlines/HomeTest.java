/*
 * Checks MainActivity's Home tab against the loopback News API: the US headline list and its row
 * fields, refresh, the country picker whose choice carries over to a new launch, and the error
 * layout. A test that calls useApi before launching points the app at a dead port, or at a path
 * whose answer has no articles; otherwise it uses AppHarness's server.
 */
package com.elleno.than.newsheadlines;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elleno.than.newsheadlines.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppHarness {
    /**
     * The order in which the default country's headlines arrive; the refresh and retry tests
     * compare against it too.
     */
    static final List<String> US_TITLES = Arrays.asList(
            "Winter storm brings heavy snow to the Northeast",
            "Senate passes spending bill before holiday recess",
            "New phone chips promise longer battery life",
            "Startup raises funding for electric delivery vans",
            "Holiday shopping hits a new online record",
            "Oil prices rise after supply cut");

    @Test
    public void homeListsTheUsHeadlinesAndRefreshReloadsThem() throws Exception {
        MainActivity main = launchMain();
        final RecyclerView list = main.findViewById(R.id.headlines_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("US", text(main, R.id.country_name));
        assertEquals(US_TITLES, texts(list, R.id.title));
        assertEquals("Millions of people face travel delays as a winter storm sweeps across the Northeast.",
                texts(list, R.id.description).get(0));
        assertEquals("CNN", texts(list, R.id.source).get(0));
        // Only the bullet prefix is fixed, because Utils.formatTime measures the relative time
        // against the current clock.
        assertTrue(texts(list, R.id.time).get(0).matches("\u2022.+"));
        assertEquals("Thu, 17 Dec 2026", texts(list, R.id.published_date).get(0));
        assertEquals("Jane Miller", texts(list, R.id.author).get(0));
        // Uses the laid-out first child because texts binds detached holders, whose image loading
        // is not checked here.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.news_image)).getDrawable());

        final RecyclerView.Adapter<?> before = list.getAdapter();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        ((HomeFragment) ((SectionsPagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        // Refresh installs a new adapter instance, so a change in identity shows that the reload
        // has finished.
        waitUntil(() -> list.getAdapter() != before);
        assertEquals(US_TITLES, texts(list, R.id.title));
    }

    @Test
    public void theCountryPickerShowsSavesAndLoadsTheChosenCountry() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.fab_home_frag_country).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout countries = dialog.findViewById(R.id.country_list);
        // The picker's list holds 108 children.
        assertEquals(54 * 2, countries.getChildCount());
        // Tapping child 26 picks Germany, as the label and the one-title list below confirm.
        countries.getChildAt(13 * 2).performClick();
        // Picking a country also dismisses the picker.
        assertFalse(dialog.isShowing());
        assertEquals("Germany", text(main, R.id.country_name));
        final RecyclerView list = main.findViewById(R.id.headlines_recyclerView);
        waitUntil(() -> list.getAdapter() != null
                && texts(list, R.id.title).equals(Arrays.asList("Christmas markets draw record crowds")));

        // A fresh launch shows the saved country without any pick.
        MainActivity again = launchMain();
        assertEquals("Germany", text(again, R.id.country_name));
        again.findViewById(R.id.fab_home_frag_country).performClick();
        // Waits for a dialog that is not the first one, so the close button is looked up in the
        // second picker.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.close_country_list).performClick();
        // Closing the picker without a pick leaves the saved country unchanged.
        assertFalse(second.isShowing());
        assertEquals("Germany", text(again, R.id.country_name));
    }

    @Test
    public void failuresRetrySilentlyThenShowOppsAndRetryReloads() throws Exception {
        // Nothing listens on this port, so every request fails to connect.
        int port = freePort();
        useApi(port, "/v2/");
        final MainActivity main = launchMain();
        waitUntil(() -> shown(main.getWindow().getDecorView(), R.id.layout_error));
        assertEquals("Opps...", text(main, R.id.error_title));
        assertFalse(shown(main.getWindow().getDecorView(), R.id.home_frag_content_holder));

        // Starts a server on the same port, so Retry reaches it without repointing the app.
        HttpServer revived = NewsApiServer.start(port);
        try {
            main.findViewById(R.id.retry_button).performClick();
            final RecyclerView list = main.findViewById(R.id.headlines_recyclerView);
            waitUntil(() -> list.getAdapter() != null);
            assertEquals(US_TITLES, texts(list, R.id.title));
            assertFalse(shown(main.getWindow().getDecorView(), R.id.layout_error));
        } finally {
            revived.stop(0);
        }
    }

    @Test
    public void aResponseWithoutArticlesShowsNoResult() throws Exception {
        // The /v1/ path answers without an articles list, which the screen reports as No Result
        // rather than Opps.
        useApi(server.getAddress().getPort(), "/v1/");
        final MainActivity main = launchMain();
        waitUntil(() -> shown(main.getWindow().getDecorView(), R.id.layout_error));
        assertEquals("No Result...", text(main, R.id.error_title));
    }
}
