/*
 * Main screen: a navigation drawer, a toolbar and a tabbed ViewPager whose first page is always
 * Home, with each later page showing one news source. On start it restores the source tabs stored
 * in Realm, then fills the drawer with every source from NewsSourceCatalog. Picking a source adds
 * a tab if it is not loaded yet and jumps to it. loadedSourceIds and the pager grow together, so
 * entry i matches page i+1. The Realm instance and the banner ad opened in onCreate are released
 * in onDestroy.
 */
package com.elleno.than.newsheadlines;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elleno.than.newsheadlines.activities.AboutActivity;
import com.elleno.than.newsheadlines.activities.ContactActivity;
import com.elleno.than.newsheadlines.activities.FavoriteActivity;
import com.elleno.than.newsheadlines.activities.HelpActivity;
import com.elleno.than.newsheadlines.activities.SearchActivity;
import com.elleno.than.newsheadlines.fragments.HomeFragment;
import com.elleno.than.newsheadlines.fragments.SourceNewsFragment;
import com.elleno.than.newsheadlines.model.NewsSourceCatalog;
import com.elleno.than.newsheadlines.model.RealmSource;
import com.elleno.than.newsheadlines.transformers.DepthPageTransformer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Taken from Realm.getDefaultInstance in onCreate, which relies on the default configuration
     * that NewsHeadlines sets at process start. It is closed in onDestroy, and results queried
     * from it are only usable while it is open.
     */
    private Realm realm;
    private DrawerLayout drawerLayout;
    private SectionsPagerAdapter pagerAdapter;
    private AdView adView;
    /**
     * sourceNames, sourceIds and sourceIcons are parallel lists: index i of each describes the
     * same source.
     */
    private List<String> sourceNames = new ArrayList<>();
    private List<String> sourceIds   = new ArrayList<>();
    private List<Integer> sourceIcons = new ArrayList<>();
    /**
     * One entry per source tab, in tab order after Home. Its indices are what the drawer handler
     * turns into page numbers.
     */
    private List<String> loadedSourceIds = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // clear the toolbar title
        getSupportActionBar().setTitle("");

        // default realm instance
        realm = Realm.getDefaultInstance();

        // banner ads for main screen
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Emptied before any source tab is added so that its indices line up with pages 1, 2 and
        // onward.
        loadedSourceIds.clear();

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // The toggle listens to the drawer to animate the toolbar icon. syncState sets the icon to
        // match the drawer's current open or closed state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();


        tabLayout = findViewById(R.id.main_tab_layout);
        viewPager = findViewById(R.id.main_view_pager);
        logoView = findViewById(R.id.news_headlines_logo);

        // Home is added first, so it is page 0 and every later page is a source.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        HomeFragment newsFragment = new HomeFragment();
        pagerAdapter.addFragment(newsFragment, "Home");
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // during swipes.
        viewPager.setOffscreenPageLimit(2);
        // True reverses the drawing order, so pages are drawn from last to first while the
        // transformer animates them.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Must run after Home is added and before the drawer menu is built, so that stored sources
        // take pages from 1 upward and the menu handlers can see them in loadedSourceIds.
        loadSavedSources();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Null keeps each menu icon's own colors instead of applying one shared tint.
        navigationView.setItemIconTintList(null);
        populateNavigationMenu(navigationView);

        //set logo to navigate to home fragment
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 is always Home.
                viewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * Adds one tab per stored RealmSource row, in query order. Each row appends one entry to
     * loadedSourceIds right before its fragment is added. An exception from one row is printed and
     * that row is skipped, so the remaining rows still load.
     */
    private void loadSavedSources(){
        //load from database into tab
        for(RealmSource realmSource: realm.where(RealmSource.class).findAll()){
            try {
                loadedSourceIds.add(realmSource.getSourceName());
                Bundle bundle = new Bundle();
                bundle.putString("source_name", realmSource.getSourceId());
                bundle.putString("source_id", realmSource.getSourceName());
                // The stored position number is passed as text under the source_icon key.
                bundle.putString("source_icon", String.valueOf(realmSource.getPosition()));
                SourceNewsFragment sourceNewsFragment = new SourceNewsFragment();
                sourceNewsFragment.setArguments(bundle);
                pagerAdapter.addFragment(sourceNewsFragment, realmSource.getSourceId());
                // Called for every added page so the pager and its tabs pick up the new count.
                pagerAdapter.notifyDataSetChanged();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


    /**
     * Replaces the three source lists with the catalog's lists and adds one drawer item per source
     * under a "News Sites" submenu. Each item's handler captures only its own index and reads the
     * lists when it is clicked.
     */
    private void populateNavigationMenu(NavigationView navigationView){
        sourceNames.clear();
        sourceIds.clear();
        sourceIcons.clear();

        NewsSourceCatalog sourceCatalog = new NewsSourceCatalog();
        // These fields now point at the catalog's lists. The clears above only emptied the lists
        // that were held before.
        sourceNames = sourceCatalog.getNames();
        sourceIds   = sourceCatalog.getIds();
        sourceIcons = sourceCatalog.getIcons();

        Menu menu  = navigationView.getMenu();
        final SubMenu newsSource = menu.addSubMenu("News Sites---");
        for(int i=0; i<sourceNames.size(); i++){
            // A final copy is needed so the anonymous listener can capture the loop index.
            final int index = i;
            MenuItem sub = newsSource.add(R.id.news_source_group,
                    Menu.NONE, Menu.NONE, sourceNames.get(i));
            sub.setIcon(sourceIcons.get(i)).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            // -1 means this source has no tab yet.
                            int loadedSourcePosition = loadedSourceIds.indexOf(sourceIds.get(index));
                            if(loadedSourcePosition == -1) {
                                //add a tab for this source
                                String source = sourceIds.get(index);
                                // The id is appended in the same step as the fragment below, so
                                // both land at the end and the index-to-page rule holds.
                                loadedSourceIds.add(source);
                                Bundle bundle = new Bundle();
                                String newsSourceName = sourceNames.get(index);
                                bundle.putString("source_name", newsSourceName);
                                bundle.putString("source_id", source);
                                bundle.putString("source_icon", String.valueOf(sourceIcons.get(index)));
                                SourceNewsFragment sourceNewsFragment = new SourceNewsFragment();
                                sourceNewsFragment.setArguments(bundle);
                                pagerAdapter.addFragment(sourceNewsFragment, newsSourceName);
                                pagerAdapter.notifyDataSetChanged();
                                // Looked up again after the add; it is now the last index. For
                                // example, with Home and two source tabs already present, the new
                                // index is 2.
                                loadedSourcePosition = loadedSourceIds.indexOf(sourceIds.get(index));
                            }
                            // +1 skips Home at page 0: index 0 opens page 1, and index 2 opens
                            // page 3.
                            viewPager.setCurrentItem(loadedSourcePosition + 1);
                            drawerLayout.closeDrawer(GravityCompat.START);

                            // True marks the click as handled.
                            return true;
                        }
                    }
            );
            // Makes the source items one group in which at most one item can be checked at a time.
            newsSource.setGroupCheckable(R.id.news_source_group, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; it leaves the activity only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // True makes the inflated menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super. Realm is closed last, and nothing may read its
        // results after that.
        adView.destroy();
        super.onDestroy();

        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent intent ;

        int id = item.getItemId();

        // Help, About, Contact, Search and Favorites each start their own activity.
        // overridePendingTransition follows startActivity so the slide-in and scale-out pair
        // applies to that launch.
        if(id == R.id.helps){
            intent = new Intent(MainActivity.this, HelpActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        }else if(id == R.id.about_news_headlines){
            intent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        }else if(id == R.id.contact){
            intent = new Intent(MainActivity.this, ContactActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        }else if(id == R.id.rate_news_headlines){
            // Opens the store page for this app's own package in whatever app handles the URL.
            String app_package_name = getApplicationContext().getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+app_package_name)));
        }else if(id == R.id.send_to_friends){
            // Shares a plain-text message carrying the store link through a chooser, so the user
            // picks the target app each time.
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            String app_package_name = getApplicationContext().getPackageName();
            String linkTitle = "https://play.google.com/store/apps/details?id="+app_package_name;
            try {
                linkTitle = "https://play.google.com/store/apps/details?id="+app_package_name;
            }catch (Exception ex){
                ex.printStackTrace();
            }

            shareintent.setType("text/plain");

            String sharedText = "Hey! this is the gorgeous app. Download and install it...\n"+
                    linkTitle;
            shareintent.putExtra(Intent.EXTRA_SUBJECT, "News Headlines");
            shareintent.putExtra(Intent.EXTRA_TEXT, sharedText);

            startActivity(Intent.createChooser(shareintent, "Sharing via"));
        }else if(id == R.id.action_search){
            intent = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        }else if(id == R.id.action_favorite_news){
            intent = new Intent(MainActivity.this, FavoriteActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        }

        // Every id, handled above or not, ends by passing the item to super.
        return super.onOptionsItemSelected(item);
    }
}
