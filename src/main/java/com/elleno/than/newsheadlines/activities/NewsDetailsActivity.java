/*
 * Shows one article passed through intent extras: header text, an image loaded by Glide, the page
 * itself in a WebView, and menu actions to share it or to add or remove it as a favorite in Realm.
 * onCreate reads the extras into fields that every later action uses. onCreateOptionsMenu stores
 * the menu and sets which favorite item is visible. Favorites are written with values placed in
 * differently named RealmArticle fields, and both the lookup and the delete match the article URL
 * against sourceName. The Realm opened in onCreate is closed in onDestroy.
 */
package com.elleno.than.newsheadlines.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elleno.than.newsheadlines.Utils;
import com.elleno.than.newsheadlines.R;
import com.elleno.than.newsheadlines.model.RealmArticle;

import io.realm.Realm;
import io.realm.RealmResults;

public class NewsDetailsActivity extends AppCompatActivity {
    private Realm realm;
    private TextView newsSubtitle,newsTitle,publishedDateView,toolbarTitle,toolbarSubtitle;
    private ImageView newsImage;
    private FloatingActionButton fabViewInBrowser;
    private AppBarLayout appBarLayout;
    private LinearLayout toolbarContentHolder;
    private ProgressBar webViewProgressBar, photoProgressBar;
    private WebView webView;
    private Toolbar toolbar;
    /**
     * Filled from the extras url, image, title, date, source, author and description; any of them
     * is null when its extra is absent.
     */
    private String articleUrl,imageUrl,articleTitle,publishedDate,sourceName,authorName,description;
    private AdView adView;
    /**
     * Null until onCreateOptionsMenu runs, and the add and remove actions do nothing while it is
     * null.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        realm = Realm.getDefaultInstance();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webViewProgressBar = findViewById(R.id.news_details_web_view_progressbar);
        photoProgressBar = findViewById(R.id.news_details_progress_load_photo);

        webView = findViewById(R.id.news_details_web_view);

        appBarLayout = findViewById(R.id.news_details_app_bar);
        toolbarContentHolder = findViewById(R.id.news_details_toolbar_content_holder);

        newsImage = findViewById(R.id.news_details_news_image);
        newsTitle = findViewById(R.id.news_details_news_title);
        newsSubtitle = findViewById(R.id.news_details_news_subtitle);
        publishedDateView = findViewById(R.id.news_details_published_date);
        toolbarTitle = findViewById(R.id.news_details_toolbar_title);
        toolbarSubtitle = findViewById(R.id.news_details_toolbar_subTitle);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        fabViewInBrowser = findViewById(R.id.news_details_fab_view_in_browser);
        fabViewInBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // articleUrl is read when the button is tapped, so by then it already holds the
                // extra assigned later in onCreate.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl));
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        articleUrl = intent.getStringExtra("url");
        imageUrl = intent.getStringExtra("image");
        articleTitle = intent.getStringExtra("title");
        publishedDate = intent.getStringExtra("date");
        sourceName = intent.getStringExtra("source");
        authorName = intent.getStringExtra("author");
        description = intent.getStringExtra("description");

        newsTitle.setText(articleTitle);
        // With source "Daily" and author "Reporter" the subtitle reads "Daily :- Reporter"; with
        // no author it is just "Daily".
        if (authorName != null){
            newsSubtitle.setText(sourceName + " :- "+authorName);
        }else {
            newsSubtitle.setText(sourceName);
        }
        publishedDateView.setText(Utils.formatDate(publishedDate));
        toolbarTitle.setText(sourceName);
        toolbarSubtitle.setText(articleUrl);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.placeholderImage());
        requestOptions.error(Utils.placeholderImage());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        // Both callbacks hide the photo spinner and return false, so Glide still shows the loaded
        // image or the error placeholder itself.
        Glide.with(this).load(imageUrl).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                photoProgressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                photoProgressBar.setVisibility(View.GONE);
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(newsImage);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed. With a range of 300, an offset of -300 gives 1 and shows the toolbar
                // text, while -150 gives 0.5 and hides it. If the range is 0, the division yields
                // NaN or infinity, neither branch matches, and the visibility stays as it was.
                float normalizedOffSet = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
                if (normalizedOffSet == 1){
                    toolbarContentHolder.setVisibility(View.VISIBLE);
                }else if (normalizedOffSet < 1){
                    toolbarContentHolder.setVisibility(View.GONE);
                }
            }
        });

        loadWebPage(articleUrl);
    }

    private void loadWebPage(String url) {

        // JavaScript and DOM storage are enabled for pages that need them; pinch zoom works while
        // the on-screen zoom buttons stay hidden.
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);

        // Setting a WebViewClient keeps link navigation inside this WebView. Each page start shows
        // the progress bar and each finish hides it, including pages reached by following links.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webViewProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_news_details, menu);

        this.menu = menu;

        // Called here rather than in onCreate because the menu items only exist after inflation.
        updateFavoriteState(articleUrl);

        return super.onCreateOptionsMenu(menu);
    }

    private void updateFavoriteState(String url) {
        // Matches on sourceName because addToFavorite stores the article URL in that field. Any
        // match shows the remove item and hides add; with no match, the items keep the visibility
        // set in the menu resource.
        RealmResults<RealmArticle> result = realm.where(RealmArticle.class).equalTo("sourceName",articleUrl).findAll();

        for (RealmArticle a : result) {
            try {
                MenuItem removeFav = menu.findItem(R.id.remove_from_favorite);
                MenuItem addFav = menu.findItem(R.id.add_to_favorite);
                addFav.setVisible(false);
                removeFav.setVisible(true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share){
            shareArticle();
        }else if (id == R.id.add_to_favorite){
            addToFavorite();
        }else if (id == R.id.remove_from_favorite){
            removeFromFavorite();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * If results.deleteFromRealm(0) throws, the error toast is shown and the menu items keep their
     * current state.
     */
    private void removeFromFavorite() {

        if (menu != null) {
            // The query and delete run synchronously on the UI thread, and the menu is switched
            // inside the transaction. Only the first matching row is deleted, so if the same URL
            // was saved more than once the rest stay, and the next menu creation shows the article
            // as a favorite again.
            final RealmResults<RealmArticle> results = realm.where(RealmArticle.class).equalTo("sourceName",articleUrl)
                    .findAll();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        results.deleteFromRealm(0);
                        Toast.makeText(getApplicationContext(),articleTitle+" has been removed from your Favorite News.",Toast.LENGTH_SHORT).show();
                        MenuItem removeFav = menu.findItem(R.id.remove_from_favorite);
                        MenuItem addFav = menu.findItem(R.id.add_to_favorite);
                        addFav.setVisible(true);
                        removeFav.setVisible(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Sorry, error has been occurred. Please try again.",Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    private void addToFavorite(){
        if (menu != null) {
            // The write block runs on a background thread with its own Realm passed in, reading
            // the activity's fields. The success and error callbacks come back on this thread,
            // where the menu is switched or an error toast is shown.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmArticle article = realm.createObject(RealmArticle.class);
                    // Values go into differently named fields: URL to sourceName, image to
                    // description, title to author, date to url, source to urlToImage, description
                    // to title and author to publishedAt. FavoriteActivity.loadFavorites and both
                    // sourceName queries in this class depend on this layout.
                    article.setSourceName(articleUrl);
                    article.setDescription(imageUrl);
                    article.setAuthor(articleTitle);
                    article.setUrl(publishedDate);
                    article.setUrlToImage(sourceName);
                    article.setTitle(description);
                    // If storing the author throws, the exception is logged and an empty string is
                    // stored instead, so the row is still committed.
                    try {
                        article.setPublishedAt(authorName);
                    }catch (Exception e){
                        e.printStackTrace();
                        article.setPublishedAt("");
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Toast.makeText(getApplicationContext(),articleTitle+" has been saved as your Favorite News.",Toast.LENGTH_SHORT).show();
                    MenuItem removeFav = menu.findItem(R.id.remove_from_favorite);
                    MenuItem addFav = menu.findItem(R.id.add_to_favorite);
                    addFav.setVisible(false);
                    removeFav.setVisible(true);

                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    // On failure the transaction is not committed, and the menu keeps showing the
                    // add item.
                    Toast.makeText(getApplicationContext(),"Sorry, error has been occurred. Please try again.",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void shareArticle() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String playStoreURL = getApplicationContext().getPackageName();
        try {
            playStoreURL = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
        }catch (Exception e){
            e.printStackTrace();
            playStoreURL = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
        }
        sendIntent.setType("text/plain");
        // With title T and URL U, the message is "T...", then U, a blank line, the invitation text
        // and the store link built from this app's package name, each on its own line.
        String message = articleTitle+"..."+"\n"+articleUrl+"\n"+"\n"+"Hey! this is the gorgeous app. Download and install it..."+"\n"+playStoreURL;
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "News Headlines");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(sendIntent, "Sharing News Via"));
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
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
}
