/*
 * Checks source tabs in MainActivity. Each source in the drawer's first submenu adds a pager tab,
 * at most once, and selects it. The logo returns to Home. Back closes an open drawer before it
 * leaves the screen. A source page lists that source's headlines from the loopback News API, shows
 * an error layout with Retry, and can be saved so that a later launch restores it. closed and
 * settle call computeScroll by hand, because under Robolectric nothing draws, and drawing is what
 * moves the drawer and pager slides forward.
 */
package com.elleno.than.newsheadlines;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;

import com.elleno.than.newsheadlines.model.NewsSourceCatalog;
import com.elleno.than.newsheadlines.model.RealmSource;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SourceTabsTest extends AppHarness {
    /**
     * The submenu keeps the catalog's id order, so an id's index in the catalog is also its menu
     * index, as the first test checks by its title.
     */
    static final int CNN = new NewsSourceCatalog().getIds().indexOf("cnn");

    static SubMenu sources(MainActivity main) {
        // The sources are the submenu of the navigation menu's first item.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(0).getSubMenu();
    }

    static View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // Reaches the page through the fragment the adapter holds for that position.
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Drives the drawer's closing slide, which drawing would drive on a device. */
    static boolean closed(DrawerLayout drawer) {
        // Each call moves the drawer's slide one step; waitUntil repeats the call until the drawer
        // reports closed.
        drawer.computeScroll();
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    /** Drives the pager's slide to its current page, which drawing would drive on a device. */
    static void settle(ViewPager pager) throws InterruptedException {
        waitUntil(() -> {
            pager.computeScroll();
            // The slide has settled when the scroll offset equals the page index times the pager
            // width, e.g. 480 for page 1 on a 480-wide pager.
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    static TabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.main_tab_layout);
    }

    static MainActivity withCnnTab() {
        MainActivity main = launchMain();
        tap(sources(main), CNN);
        return main;
    }

    @Test
    public void theDrawerAddsEachSourceTabOnceAndTheLogoGoesHome() throws Exception {
        MainActivity main = launchMain();
        SubMenu sources = sources(main);
        assertEquals(new NewsSourceCatalog().getNames().size(), sources.size());
        assertEquals("CNN", sources.getItem(CNN).getTitle().toString());
        assertTrue(sources.getItem(CNN).getIcon() != null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the pick can close it.
        drawer.openDrawer(GravityCompat.START, false);
        tap(sources, CNN);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(2, tabs(main).getTabCount());
        assertEquals("CNN", tabs(main).getTabAt(1).getText().toString());
        // Adding a tab also selects it.
        assertEquals(1, pager.getCurrentItem());
        // Picking a source closes the drawer.
        waitUntil(() -> closed(drawer));

        settle(pager);
        main.findViewById(R.id.news_headlines_logo).performClick();
        // The logo jumps the pager back to Home immediately, but the page transforms are applied
        // only once the slide settles.
        assertEquals(0, pager.getCurrentItem());
        settle(pager);
        // the depth transformer has left the page right of Home shrunk behind it
        assertEquals(0.75f, page(main, 1).getScaleX(), 0f);

        tap(sources, CNN);
        // Tapping the same source again adds no second tab and only selects the existing one.
        assertEquals(2, tabs(main).getTabCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        MainActivity main = launchMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first Back only closes the drawer, and the screen stays.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        waitUntil(() -> closed(drawer));
        // With the drawer closed, Back leaves the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSourceTabListsThatSourcesHeadlines() throws Exception {
        MainActivity main = withCnnTab();
        View page = page(main, 1);
        assertEquals("CNN", text(page, R.id.source_name));
        // The icon is checked through the resource id the drawable was created from.
        assertEquals(R.drawable.cnn, shadowOf(((ImageView) page.findViewById(R.id.source_icon))
                .getDrawable()).getCreatedFromResId());
        RecyclerView list = page.findViewById(R.id.headlines_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Winter storm brings heavy snow to the Northeast",
                "Holiday shopping hits a new online record"), texts(list, R.id.title));
    }

    @Test
    public void aSourceTabRetriesThenShowsOppsAndRetryReloads() throws Exception {
        int port = freePort();
        useApi(port, "/v2/");
        MainActivity main = withCnnTab();
        View page = page(main, 1);
        waitUntil(() -> shown(page, R.id.layout_error));
        assertEquals("Opps...", text(page, R.id.error_title));
        // Starts a server on the dead port, so Retry succeeds without repointing the app.
        HttpServer revived = NewsApiServer.start(port);
        try {
            page.findViewById(R.id.retry_button).performClick();
            RecyclerView list = page.findViewById(R.id.headlines_recyclerView);
            waitUntil(() -> list.getAdapter() != null && !shown(page, R.id.layout_error));
            // This source has two headlines in the server's data.
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            revived.stop(0);
        }
    }

    @Test
    public void aSavedTabComesBackAfterHomeUntilItIsRemoved() throws Exception {
        View page = page(withCnnTab(), 1);
        page.findViewById(R.id.save_tab).performClick();
        // Saving swaps the save button for the remove button once the write is done.
        waitUntil(() -> shown(page, R.id.remove_tab));
        assertFalse(shown(page, R.id.save_tab));
        assertEquals("CNN has been saved as your Favorite Tab.", ShadowToast.getTextOfLatestToast());
        // stored crosswise: the display name as sourceId, the id as sourceName
        RealmSource stored = Realm.getDefaultInstance().where(RealmSource.class).findAll().get(0);
        assertEquals("CNN", stored.getSourceId());
        assertEquals("cnn", stored.getSourceName());

        // Calls the Application's onCreate again before the next launch, which then builds the
        // saved tab from storage.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity again = launchMain();
        assertEquals(2, tabs(again).getTabCount());
        assertEquals("CNN", tabs(again).getTabAt(1).getText().toString());
        View saved = page(again, 1);
        // A restored tab offers remove, because its source is already saved.
        assertTrue(shown(saved, R.id.remove_tab));
        assertEquals(R.drawable.cnn, shadowOf(((ImageView) saved.findViewById(R.id.source_icon))
                .getDrawable()).getCreatedFromResId());
        RecyclerView list = saved.findViewById(R.id.headlines_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        saved.findViewById(R.id.remove_tab).performClick();
        assertEquals("CNN has been removed from your Favorite Tab.", ShadowToast.getTextOfLatestToast());
        // Removing swaps the buttons back at once.
        assertTrue(shown(saved, R.id.save_tab));
        assertFalse(shown(saved, R.id.remove_tab));
        RuntimeEnvironment.getApplication().onCreate();
        // After the removal, a new launch shows only the Home tab.
        assertEquals(1, tabs(launchMain()).getTabCount());
    }
}
