/*
 * Shows top headlines for one news source and lets the user save it as a favorite tab stored in
 * Realm, or remove it. onCreateView reads the source name, id and icon resource from the fragment
 * arguments and opens a Realm instance that onDestroyView closes. It then starts the headline load
 * and sets the save or remove button from the stored records. loadHeadlines installs a new adapter
 * for each successful response, shows an error layout otherwise, and makes up to six attempts on
 * network failure. Favorite records are found by the source id held in their sourceName field,
 * which saving, removing and the state check all rely on.
 */
package com.elleno.than.newsheadlines.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.elleno.than.newsheadlines.R;
import com.elleno.than.newsheadlines.activities.NewsDetailsActivity;
import com.elleno.than.newsheadlines.NewsAdapter;
import com.elleno.than.newsheadlines.api.ApiClient;
import com.elleno.than.newsheadlines.api.NewsApi;
import com.elleno.than.newsheadlines.model.Article;
import com.elleno.than.newsheadlines.model.NewsResponse;
import com.elleno.than.newsheadlines.model.RealmSource;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SourceNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private List<Article> articles = new ArrayList<>();
    private NewsApi apiService;
    /**
     * sourceIconRes holds a drawable resource id as text and is parsed to an int wherever it is
     * shown or stored.
     */
    private String sourceId, sourceName, sourceIconRes;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private Button retryButton;
    private LinearLayout errorLayout;
    private TextView sourceNameView, errorTitle, errorMessage;
    private ImageView sourceIcon, saveTabButton, removeTabButton;
    /**
     * Valid between onCreateView, which opens it, and onDestroyView, which closes it.
     */
    private Realm realm;
    private ConstraintLayout contentHolder;
    /**
     * Counts attempts of the current load; the retry button and swipe refresh reset it to 0.
     */
    private int retryCount = 0;

    /**
     * Inserts a record on a Realm background thread; the success and error callbacks run back on
     * the calling thread, where they show a toast and, on success, swap the save button for the
     * remove button.
     */
    private void saveToFavorite(final String sourceName, final String sourceId, final int sourceIcon) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmSource realmSource = realm.createObject(RealmSource.class);
                // The record's sourceId column gets the display name, its sourceName column gets
                // the id and its position column the icon resource id; removeFromFavorite and
                // loadFavoriteState query sourceName by id and depend on this layout.
                realmSource.setSourceId(sourceName);
                realmSource.setSourceName(sourceId);
                realmSource.setPosition(sourceIcon);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Toast.makeText(getContext(),
                        sourceName + " has been saved as your Favorite Tab.",
                        Toast.LENGTH_SHORT).show();
                saveTabButton.setVisibility(View.GONE);
                removeTabButton.setVisibility(View.VISIBLE);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(getContext(),
                        "Sorry, error has been occurred. Please try again.",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeFromFavorite(final String sourceName, final String sourceId, final String sourceIcon) {
        // The query is built before the transaction and matches on the source id, which is
        // stored in sourceName.
        final RealmResults<RealmSource> results = realm.where(RealmSource.class).equalTo("sourceName", sourceId).findAll();
        // Runs synchronously on the calling thread, so the toast and button swap inside the
        // transaction run there too.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Deletes only the first match; any exception from the delete is printed and
                    // skips the toast and the button swap, leaving both buttons as they were.
                    results.deleteFromRealm(0);
                    Toast.makeText(getContext(),
                            sourceName + " has been removed from your Favorite Tab.",
                            Toast.LENGTH_SHORT).show();
                    saveTabButton.setVisibility(View.VISIBLE);
                    removeTabButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the remove button if at least one stored record matches the id; with no match the loop
     * body never runs and the buttons keep their layout visibility. Only the presence of matches
     * matters, not their contents.
     */
    private void loadFavoriteState(String sourceId) {
        for (RealmSource source : realm.where(RealmSource.class)
                .equalTo("sourceName", sourceId)
                .findAll()) {
            try {
                saveTabButton.setVisibility(View.GONE);
                removeTabButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                removeTabButton.setVisibility(View.GONE);
                saveTabButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadHeadlines(final String sourceId) {
        swipeRefresh.setRefreshing(true);
        // Incremented before each request, so after a reset to 0, failures at counts 1 to 5 retry
        // and the one at count 6 shows the error, six attempts in all.
        retryCount++;

        Call<NewsResponse> call = apiService.getTopHeadlinesBySources(sourceId, "YOUR_NEWS_API_KEY");

        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                contentHolder.setVisibility(View.VISIBLE);

                // Needs a success status and a non-null article list; an error status or a missing
                // list shows No Result with the content hidden.
                if (response.isSuccessful() && response.body().getArticles() != null) {
                    if (!articles.isEmpty())
                        articles.clear();

                    // The click handler reads articles at tap time, so positions index this list.
                    articles = response.body().getArticles();

                    adapter = new NewsAdapter(articles, getContext());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    adapter.setListener(new NewsAdapter.NewsClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Intent i = new Intent(getActivity(), NewsDetailsActivity.class);
                            Article a = articles.get(position);
                            i.putExtra("url", a.getUrl());
                            i.putExtra("title", a.getTitle());
                            i.putExtra("image", a.getUrlToImage());
                            i.putExtra("date", a.getPublishedAt());
                            i.putExtra("source", a.getSource().getName());
                            i.putExtra("author", a.getAuthor());
                            i.putExtra("description", a.getDescription());
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                        }
                    });
                    swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(false);
                    contentHolder.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTitle.setText("No Result...");
                    errorMessage.setText("Please try again.");
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // retry silently until the attempt limit is reached
                if (retryCount <= 5) {
                    // Retries with the parameter, which shadows the field and can be captured by
                    // the anonymous callback because it is final.
                    loadHeadlines(sourceId);
                } else {
                    swipeRefresh.setRefreshing(false);
                    contentHolder.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTitle.setText("Opps...");
                    errorMessage.setText("Network failure, please try again.");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_source_news, container, false);
        realm = Realm.getDefaultInstance();

        sourceIcon = rootView.findViewById(R.id.source_icon);
        sourceNameView = rootView.findViewById(R.id.source_name);
        swipeRefresh = rootView.findViewById(R.id.source_news_swipe_refresh_layout);
        saveTabButton = rootView.findViewById(R.id.save_tab);
        removeTabButton = rootView.findViewById(R.id.remove_tab);
        contentHolder = rootView.findViewById(R.id.home_frag_content_holder);
        errorLayout = rootView.findViewById(R.id.layout_error);
        errorTitle = rootView.findViewById(R.id.error_title);
        errorMessage = rootView.findViewById(R.id.error_message);
        retryButton = rootView.findViewById(R.id.retry_button);

        // getArguments() must hold all three keys, and source_icon must be numeric text, or
        // Integer.parseInt throws NumberFormatException and the view is not created.
        sourceName = getArguments().getString("source_name");
        sourceId = getArguments().getString("source_id");
        sourceIconRes = getArguments().getString("source_icon");
        sourceIcon.setImageResource(Integer.parseInt(sourceIconRes));
        sourceNameView.setText(sourceName);

        apiService = ApiClient.getRetrofit().create(NewsApi.class);
        progressBar = rootView.findViewById(R.id.home_progressBar);
        recyclerView = rootView.findViewById(R.id.headlines_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);

        // The load starts before the refresh listener and favorite state are set; its callback
        // runs later on the main thread, after onCreateView has returned.
        loadHeadlines(sourceId);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        loadFavoriteState(sourceId);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryCount = 0;
                loadHeadlines(sourceId);
            }
        });

        saveTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the icon text again on each tap, the same value onCreateView parsed to
                // show the icon.
                saveToFavorite(sourceName, sourceId, Integer.parseInt(sourceIconRes));
            }
        });

        removeTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromFavorite(sourceName, sourceId, sourceIconRes);
            }
        });

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Reset so a pull to refresh gets all six attempts whatever failures came before.
        retryCount = 0;
        loadHeadlines(sourceId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm instance that onCreateView opened.
        realm.close();
    }
}
