/*
 * Lists articles saved in Realm as favorites and opens one in NewsDetailsActivity on tap.
 * loadFavorites rebuilds the shared articles list from every RealmArticle row and notifies the
 * adapter. It runs on create, on swipe-to-refresh, from the refresh menu item, and whenever the
 * Realm reports a change. Stored fields are mapped back from the crossed layout that
 * NewsDetailsActivity writes. The Realm and its change listener live from onCreate to onDestroy.
 */
package com.elleno.than.newsheadlines.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elleno.than.newsheadlines.FavoriteAdapter;
import com.elleno.than.newsheadlines.R;
import com.elleno.than.newsheadlines.model.Article;
import com.elleno.than.newsheadlines.model.NewsSource;
import com.elleno.than.newsheadlines.model.RealmArticle;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {
    private Realm realm;
    private RecyclerView recyclerView;
    private FavoriteAdapter newsAdapter;
    /**
     * The same list is given to the adapter; loadFavorites only clears and refills it, and click
     * positions index into it.
     */
    private List<Article> articles = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private AdView adView;
    private RealmChangeListener realmChangeListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        realm = Realm.getDefaultInstance();
        swipeRefreshLayout = findViewById(R.id.favorite_swipe_refresh_layout);
        recyclerView = findViewById(R.id.favorite_recyclerView);

        getSupportActionBar().setTitle("Favorite News");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        newsAdapter = new FavoriteAdapter(articles,this);
        newsAdapter.setListener(new FavoriteAdapter.FavoriteClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FavoriteActivity.this, NewsDetailsActivity.class);
                try {
                    // The extras keys match those NewsDetailsActivity reads. Any exception here,
                    // such as a stale position or a missing source, is logged and the tap does
                    // nothing.
                    Article article = articles.get(position);
                    intent.putExtra("url",article.getUrl());
                    intent.putExtra("title",article.getTitle());
                    intent.putExtra("image",article.getUrlToImage());
                    intent.putExtra("date",article.getPublishedAt());
                    intent.putExtra("source",article.getSource().getName());
                    intent.putExtra("author",article.getAuthor());
                    intent.putExtra("description",article.getDescription());
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // With reverse layout and stacking from the end, the last element of articles is drawn at
        // the top, so three items A, B, C appear on screen as C, B, A.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(newsAdapter);

        // Reloads the whole list whenever it fires. onDestroy hands the same instance to
        // removeChangeListener before closing the realm.
        realmChangeListener = new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                loadFavorites();
            }
        };

        // The listener is attached to the whole Realm, so any committed write to it triggers a
        // full reload, including a favorite added or removed from the details screen.
        realm.addChangeListener(realmChangeListener);
        loadFavorites();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFavorites();
            }
        });
    }

    private void loadFavorites(){

        swipeRefreshLayout.setRefreshing(true);
        RealmResults<RealmArticle> results = realm.where(RealmArticle.class).findAll();
        if ( articles != null) {
            articles.clear();
        }
        // The empty case clears and notifies explicitly because the loop below adds nothing and
        // would never call notifyDataSetChanged.
        if (results.isEmpty()){
            articles.clear();
            newsAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }
        for (RealmArticle a : results) {
            try {
                Article article = new Article();
                // The getters here do not match their setters because
                // NewsDetailsActivity.addToFavorite stores each value in a differently named
                // RealmArticle field, and this mapping undoes that. For example, the article URL
                // is saved in sourceName and the title in author, so getSourceName feeds setUrl
                // and getAuthor feeds setTitle. Both places must change together.
                article.setTitle(a.getAuthor());
                article.setAuthor(a.getPublishedAt());
                article.setUrlToImage(a.getDescription());
                article.setUrl(a.getSourceName());
                article.setPublishedAt(a.getUrl());
                article.setDescription(a.getTitle());

                NewsSource newsSource = new NewsSource();
                // The source name was saved in urlToImage.
                newsSource.setName(a.getUrlToImage());
                article.setSource(newsSource);

                articles.add(article);
                // The adapter is notified after each added row, so one reload triggers one notify
                // per favorite.
                newsAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
        realm.removeChangeListener(realmChangeListener);
        realm.close();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite_news_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The refresh item performs the same reload as the swipe gesture. Returning the super
        // result leaves default handling for other items, including up.
        if(id == R.id.action_refresh){
            loadFavorites();
        }

        return super.onOptionsItemSelected(item);
    }
}
