/*
 * Shows top headlines for a country that the user picks from a dialog, and remembers the pick in
 * shared preferences. onCreateView reads the saved country, falling back to US, then wires the
 * views and listeners and loads headlines at once. The floating button spins, and when the
 * animation ends it opens the country dialog. loadHeadlines enqueues the request and either fills
 * the list with a new NewsAdapter or swaps the content for an error layout, retrying network
 * failures by itself. retryCount is shared by loadHeadlines and its callers; a country tap, the
 * retry button and swipe refresh reset it to 0 before loading.
 */
package com.elleno.than.newsheadlines.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.elleno.than.newsheadlines.R;
import com.elleno.than.newsheadlines.activities.NewsDetailsActivity;
import com.elleno.than.newsheadlines.NewsAdapter;
import com.elleno.than.newsheadlines.api.ApiClient;
import com.elleno.than.newsheadlines.api.NewsApi;
import com.elleno.than.newsheadlines.model.Article;
import com.elleno.than.newsheadlines.model.CountryList;
import com.elleno.than.newsheadlines.model.NewsResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private List<Article> articles = new ArrayList<>();
    private NewsApi apiService;
    private TextView countryNameView, errorTitle, errorMessage;
    private SharedPreferences preferences;
    /**
     * Static, so the chosen country is shared by all instances of this fragment in the process;
     * onCreateView overwrites both fields from preferences each time it runs.
     */
    private static String countryName, countryCode;
    private FloatingActionButton countryButton;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    /**
     * Kept in a field so a country tap or the close button can dismiss the dialog that
     * showCountryList built.
     */
    private AlertDialog countryDialog;
    private Button retryButton;
    private ImageView closeCountryListButton;
    private ConstraintLayout contentHolder;
    private LinearLayout errorLayout;
    /**
     * Counts attempts of the current load; loadHeadlines increments it before each request and
     * onFailure compares it with 5.
     */
    private int retryCount = 0;

    /**
     * Builds the dialog from CountryList's name and code lists, paired by index, so entry i shows
     * name i and selects code i.
     */
    private void showCountryList() {
        View listView = getLayoutInflater().inflate(R.layout.layout_country_list, null);
        LinearLayout countryList = listView.findViewById(R.id.country_list);
        closeCountryListButton = listView.findViewById(R.id.close_country_list);

        CountryList c = new CountryList();
        List<String> countryNames = c.getCountryNames();
        List<String> countryCodes = c.getCountryCodes();

        // Each country adds a clickable entry followed by an empty TextView that serves as a
        // spacer between entries.
        for (int i = 0; i < countryNames.size(); i++) {
            // Copied into a final local because the click listener captures it; the loop variable
            // changes and cannot be captured.
            final int index = i;
            final TextView listTab = new TextView(getContext());
            final TextView spaceTab = new TextView(getContext());

            listTab.setText(countryNames.get(i));
            listTab.setBackgroundResource(R.drawable.rounder_clickable_background);
            listTab.setPadding(20,4, 4, 4);
            listTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This progress bar is hidden by onResponse, or by onFailure only once the
                    // retries run out.
                    progressBar.setVisibility(View.VISIBLE);
                    countryCode = countryCodes.get(index);
                    countryName = countryNames.get(index);
                    countryNameView.setText(countryName);
                    // Reset so the new country gets the full six attempts; a count left over from
                    // an earlier failed load would otherwise shorten them.
                    retryCount = 0;
                    // Saved under the same keys that onCreateView reads, so the choice is restored
                    // the next time the view is created.
                    preferences.edit().putString("country_name", countryName).apply();
                    preferences.edit().putString("country_abbre", countryCode).apply();
                    loadHeadlines(countryCode);
                    countryDialog.dismiss();
                }
            });

            countryList.addView(listTab);
            countryList.addView(spaceTab);
        }

        // setCancelable(false) keeps back presses and outside taps from closing the dialog; only a
        // country tap or the close button dismisses it.
        countryDialog = new AlertDialog.Builder(getActivity()).setView(listView).setCancelable(false).show();
        closeCountryListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryDialog.dismiss();
            }
        });
    }

    private void loadHeadlines(String country) {
        swipeRefresh.setRefreshing(true);
        // Incremented before the request, so after a reset the first attempt runs with 1; failures
        // at counts 1 to 5 retry, and the failure at count 6 shows the error, six attempts in all.
        retryCount++;

        Call<NewsResponse> call = apiService.getTopHeadlinesByCountry(country, "YOUR_NEWS_API_KEY");

        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // Any response, even an error status, first hides the progress and error views;
                // the else branch below hides the content again if there are no articles.
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                contentHolder.setVisibility(View.VISIBLE);

                if (response.isSuccessful() && response.body().getArticles() != null) {
                    // Empties the list the previous adapter was built on before the field takes
                    // the new list, which the click handler below reads by position.
                    if (!articles.isEmpty())
                        articles.clear();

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
                    // The refresh spinner stops only on a response; a failure that retries leaves
                    // it spinning through the next attempt.
                    swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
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
                    // Retries with the static countryCode, so a retry always fetches the currently
                    // selected country even if it changed after the first attempt.
                    loadHeadlines(countryCode);
                } else {
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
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
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        apiService = ApiClient.getRetrofit().create(NewsApi.class);
        countryNameView = rootView.findViewById(R.id.country_name);
        progressBar = rootView.findViewById(R.id.home_progressBar);
        countryButton = rootView.findViewById(R.id.fab_home_frag_country);
        recyclerView = rootView.findViewById(R.id.headlines_recyclerView);
        swipeRefresh = rootView.findViewById(R.id.home_swipe_refresh_layout);
        contentHolder = rootView.findViewById(R.id.home_frag_content_holder);
        errorLayout = rootView.findViewById(R.id.layout_error);
        errorTitle = rootView.findViewById(R.id.error_title);
        errorMessage = rootView.findViewById(R.id.error_message);
        retryButton = rootView.findViewById(R.id.retry_button);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);

        preferences = getActivity().getSharedPreferences("com.elleno.than.newsheadlines", Context.MODE_PRIVATE);
        countryName = preferences.getString("country_name", null);
        countryCode = preferences.getString("country_abbre", null);

        // With no saved choice the code defaults to us and the label to US; countryName stays null
        // until the user picks a country.
        if (countryCode == null) {
            countryNameView.setText("US");
            countryCode = "us";
        }
        else
            countryNameView.setText(countryName);

        // Loads on every view creation; retryCount is not reset here, so it starts at 0 only for a
        // new fragment instance.
        loadHeadlines(countryCode);

        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rotateZ = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
                countryButton.startAnimation(rotateZ);

                rotateZ.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The dialog opens from onAnimationEnd, so it appears only after the
                        // rotation has finished.
                        showCountryList();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Pull to refresh runs onRefresh below, which resets the retry count and reloads the
        // stored country.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryCount = 0;
                loadHeadlines(countryCode);
            }
        });

        return rootView;
    }

    @Override
    public void onRefresh() {
        retryCount = 0;
        loadHeadlines(countryCode);
    }
}
