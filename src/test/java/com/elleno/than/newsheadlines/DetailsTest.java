/*
 * Drives the article details screen from start to finish. A Home row tap or a hand-built intent
 * opens NewsDetailsActivity. Its toolbar menu adds or removes a favourite, which FavoriteActivity
 * then lists, and its share item, like the main menu's share and rate items, starts an outward
 * intent. openHeadline waits for the Home list to load from the loopback News API and returns the
 * screen its row started. addToFavorites waits until the menu swaps the add item for the remove
 * item, because the swap comes only after the save has gone through. Before reopening screens,
 * some tests call the Application's onCreate again, so favourite state is read back from storage.
 */
package com.elleno.than.newsheadlines;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elleno.than.newsheadlines.activities.FavoriteActivity;
import com.elleno.than.newsheadlines.activities.NewsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsTest extends AppHarness {
    /**
     * URL of the first US headline the loopback server returns; the web view loads it, the toolbar
     * subtitle shows it and the browser intent carries it.
     */
    static final String STORM_URL = "https://news.example.com/cnn/winter-storm-brings-heavy-snow";
    /**
     * The app's store page; the share text ends with it and the rate item opens it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.elleno.than.newsheadlines";

    /** Taps the Home row at the position given and opens the details screen that it starts. */
    static NewsDetailsActivity openHeadline(int position) throws Exception {
        MainActivity main = launchMain();
        RecyclerView list = main.findViewById(R.id.headlines_recyclerView);
        // The list has no adapter until the headlines have been delivered on the main looper, so a
        // null adapter means the list is still loading.
        waitUntil(() -> list.getAdapter() != null);
        list.scrollToPosition(position);
        // Scrolling alone does not lay the row out, so the test waits for a holder at that
        // position before clicking; without this wait, position 1 (the second headline) could
        // still be null.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Under Robolectric the row click only records the intent; building the activity from that
        // intent is what opens the screen.
        return open(shadowOf(main).getNextStartedActivity());
    }

    static NewsDetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    static Menu menu(NewsDetailsActivity details) {
        return ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
    }

    static void addToFavorites(NewsDetailsActivity details) throws Exception {
        // Calls the same handler that a tap on the item would reach.
        details.onOptionsItemSelected(menu(details).findItem(R.id.add_to_favorite));
        waitUntil(() -> menu(details).findItem(R.id.remove_from_favorite).isVisible());
    }

    @Test
    public void aTappedHeadlineOpensWithItsPageAndBrowserButton() throws Exception {
        NewsDetailsActivity details = openHeadline(0);
        assertEquals("Winter storm brings heavy snow to the Northeast", text(details, R.id.news_details_news_title));
        assertEquals("CNN :- Jane Miller", text(details, R.id.news_details_news_subtitle));
        assertEquals("Thu, 17 Dec 2026", text(details, R.id.news_details_published_date));
        assertEquals("CNN", text(details, R.id.news_details_toolbar_title));
        assertEquals(STORM_URL, text(details, R.id.news_details_toolbar_subTitle));
        // Checks only that some drawable is set, not which image it is.
        assertNotNull(((ImageView) details.findViewById(R.id.news_details_news_image)).getDrawable());
        assertEquals(STORM_URL, shadowOf((WebView) details.findViewById(R.id.news_details_web_view)).getLastLoadedUrl());

        details.findViewById(R.id.news_details_fab_view_in_browser).performClick();
        // The floating button starts an ACTION_VIEW intent on the article URL, for whichever app
        // can show it.
        Intent browser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(STORM_URL), browser.getData());

        View toolbarText = details.findViewById(R.id.news_details_toolbar_content_holder);
        AppBarLayout appBar = details.findViewById(R.id.news_details_app_bar);
        // Collapsing without animation still moves the offset through the looper, so the text
        // holder's visibility changes only after waitUntil idles it: visible when collapsed, gone
        // when expanded.
        appBar.setExpanded(false, false);
        waitUntil(() -> toolbarText.getVisibility() == View.VISIBLE);
        appBar.setExpanded(true, false);
        waitUntil(() -> toolbarText.getVisibility() == View.GONE);
    }

    @Test
    public void favoriteArticlesAreListedLastSavedOnTopUntilRemoved() throws Exception {
        NewsDetailsActivity first = openHeadline(0);
        // Before any save, only the add item is offered.
        assertFalse(menu(first).findItem(R.id.remove_from_favorite).isVisible());
        addToFavorites(first);
        assertFalse(menu(first).findItem(R.id.add_to_favorite).isVisible());
        assertEquals("Winter storm brings heavy snow to the Northeast has been saved as your Favorite News.",
                ShadowToast.getTextOfLatestToast());
        // The second headline is saved after the first, so it is the newer favourite.
        addToFavorites(openHeadline(1));

        RuntimeEnvironment.getApplication().onCreate();
        // The reopened screen offers remove, so favourite state comes from storage rather than
        // from the earlier activity.
        assertTrue(menu(open(first.getIntent())).findItem(R.id.remove_from_favorite).isVisible());
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.favorite_recyclerView);
        assertEquals(Arrays.asList("Winter storm brings heavy snow to the Northeast",
                "Senate passes spending bill before holiday recess"), texts(list, R.id.title));
        // Finds the laid-out child with the smallest top, which is the row drawn highest on
        // screen.
        View top = list.getChildAt(0);
        for (int i = 1; i < list.getChildCount(); i++) {
            top = list.getChildAt(i).getTop() < top.getTop() ? list.getChildAt(i) : top;
        }
        // texts reads adapter order with the first save first, yet the row on top is adapter
        // position 1, the later save; the newest favourite therefore shows at the top.
        assertEquals(1, list.getChildAdapterPosition(top));

        // A favourite opens with what the Home row sent, read back from where it is stored.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sent = shadowOf(favorites).getNextStartedActivity();
        // All seven extras must round-trip unchanged through storage for the reopened screen to
        // match the Home one.
        for (String extra : Arrays.asList("url", "title", "image", "date", "source", "author", "description")) {
            assertEquals(first.getIntent().getStringExtra(extra), sent.getStringExtra(extra));
        }
        NewsDetailsActivity reopened = open(sent);
        reopened.onOptionsItemSelected(menu(reopened).findItem(R.id.remove_from_favorite));
        assertEquals("Winter storm brings heavy snow to the Northeast has been removed from your Favorite News.",
                ShadowToast.getTextOfLatestToast());
        // The menu swaps back at once, while the list below updates only after the removal is
        // applied, hence the wait.
        assertTrue(menu(reopened).findItem(R.id.add_to_favorite).isVisible());
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Senate passes spending bill before holiday recess"), texts(list, R.id.title));
    }

    @Test
    public void anArticleWithoutAuthorOrDateShowsItsSourceAloneAndSaves() throws Exception {
        // Only the URL, title and source are given; there is no author, date, image or
        // description.
        NewsDetailsActivity details = open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("url", STORM_URL).putExtra("title", "Storm").putExtra("source", "CNN"));
        assertEquals("CNN", text(details, R.id.news_details_news_subtitle));
        // Utils.formatDate turns a missing date into empty text.
        assertEquals("", text(details, R.id.news_details_published_date));
        addToFavorites(details);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.favorite_recyclerView);
        assertEquals(Arrays.asList("Storm"), texts(list, R.id.title));
        assertEquals(Arrays.asList(""), texts(list, R.id.published_date));
    }

    @Test
    public void sharingSendsTheArticleOrTheAppAndRateOpensTheStore() throws Exception {
        NewsDetailsActivity details = openHeadline(0);
        details.onOptionsItemSelected(menu(details).findItem(R.id.action_share));
        // Sharing goes through a chooser, whose EXTRA_INTENT holds the actual send intent: the
        // title plus "...", the URL, a blank line, then the app's pitch and store link.
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Winter storm brings heavy snow to the Northeast...\n" + STORM_URL
                        + "\n\nHey! this is the gorgeous app. Download and install it...\n" + STORE,
                shared.getStringExtra(Intent.EXTRA_TEXT));

        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.send_to_friends);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The main menu's share sends the pitch and store link alone, without any article.
        assertEquals("Hey! this is the gorgeous app. Download and install it...\n" + STORE,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(main).clickMenuItem(R.id.rate_news_headlines);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
    }
}
