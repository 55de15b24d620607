/*
 * Searches news articles by a typed keyword and lists the results. onCreate wires the views,
 * builds the API service and sets the listeners. When the keyboard sends Next, Done or Go and the
 * text is not blank, it calls searchNews, which enqueues a request and, on a usable response,
 * installs a new NewsAdapter over the returned articles. The latestCall field is shared between
 * searchNews and its callbacks so that only the newest request updates the screen. Tapping a
 * result opens NewsDetailsActivity with that article's fields as string extras.
 */
package com.elleno.than.newsheadlines.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.elleno.than.newsheadlines.R;
import com.elleno.than.newsheadlines.NewsAdapter;
import com.elleno.than.newsheadlines.api.ApiClient;
import com.elleno.than.newsheadlines.api.NewsApi;
import com.elleno.than.newsheadlines.model.Article;
import com.elleno.than.newsheadlines.model.NewsResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    private EditText searchField;
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    /**
     * Starts empty and is replaced, not appended to, by each successful response; the click
     * handler reads it at tap time, so a position always indexes the latest result list.
     */
    private List<Article> articles = new ArrayList<>();
    private NewsApi apiService;
    private ProgressBar progressBar;
    private ImageView clearSearchButton;
    private Toolbar toolbar;
    /**
     * Set to each request as it is enqueued and compared by identity in the callbacks; older calls
     * keep running but their results are dropped.
     */
    private Call<NewsResponse> latestCall;

    /**
     * Shows the progress bar until the callback hides it on success or failure. Each call starts
     * its own request, so two quick searches can finish in either order; only the latest one's
     * callback is taken.
     */
    private void searchNews(String keyword) {
        progressBar.setVisibility(View.VISIBLE);

        Call<NewsResponse> call = apiService.searchEverything(keyword, "YOUR_NEWS_API_KEY");
        // Recorded before enqueue so the callbacks' identity check already matches this call when
        // they run.
        latestCall = call;
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // Example: searching for one word and then another leaves latestCall on the second
                // call, so if the first call's response arrives later it returns here and neither
                // hides the progress bar nor replaces the second list.
                if (call != latestCall)
                    return;
                progressBar.setVisibility(View.GONE);

                // Requires both a success status and a non-null article list; any other response,
                // including an error status, shows the No Result toast and leaves the previous
                // list on screen.
                if (response.isSuccessful() && response.body().getArticles() != null) {
                    if (!articles.isEmpty())
                        articles.clear();

                    articles = response.body().getArticles();
                    // A fresh adapter is built for each response instead of updating the old one,
                    // so the click listener below is attached to this new instance each time.
                    adapter = new NewsAdapter(articles, SearchActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    adapter.setListener(new NewsAdapter.NewsClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Intent i = new Intent(SearchActivity.this, NewsDetailsActivity.class);
                            // position comes from the adapter and indexes the articles field as it
                            // stands when the item is tapped.
                            Article a = articles.get(position);
                            i.putExtra("url", a.getUrl());
                            i.putExtra("title", a.getTitle());
                            i.putExtra("image", a.getUrlToImage());
                            i.putExtra("date", a.getPublishedAt());
                            i.putExtra("source", a.getSource().getName());
                            i.putExtra("author", a.getAuthor());
                            i.putExtra("description", a.getDescription());
                            startActivity(i);
                            overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "No Result", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // Same identity check as in onResponse: a failure of a superseded request shows no
                // toast and leaves the progress bar to the newest call.
                if (call != latestCall)
                    return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SearchActivity.this,
                        "Internet connection has lost.", Toast.LENGTH_SHORT).show();
            }
        });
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
        // overridePendingTransition takes effect when called right after finish, so the scale and
        // translate animations replace the default exit.
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = findViewById(R.id.search_toolbar);
        searchField = findViewById(R.id.search_field);
        clearSearchButton = findViewById(R.id.clear_search_field);
        recyclerView = findViewById(R.id.search_recyclerView);
        progressBar = findViewById(R.id.search_progressBar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        apiService = ApiClient.getRetrofit().create(NewsApi.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds at least one character,
                // spaces included.
                if (s.length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the field; the current result list and any running request are left
                // as they are.
                searchField.setText("");
                clearSearchButton.setVisibility(View.GONE);
            }
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next, Done and Go all trigger a search because the keyboard may show any of
                // them; other actions return false so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    // Trimmed so whitespace-only input counts as empty; an empty keyword skips the
                    // request, but the keyboard is still hidden and the action still consumed.
                    String keyword = searchField.getText().toString().trim();
                    if (!keyword.isEmpty())
                        searchNews(keyword);

                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    return true;
                } else
                    return false;
            }
        });
    }
}
