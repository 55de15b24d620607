/*
 * Declares the Retrofit calls for the News API: top headlines filtered by country or by sources,
 * and the everything search by keyword. Each call sends the API key as a query parameter and
 * parses the reply into NewsResponse.
 */
package com.elleno.than.newsheadlines.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.elleno.than.newsheadlines.model.NewsResponse;

public interface NewsApi {
    @GET("top-headlines")
    Call<NewsResponse> getTopHeadlinesByCountry(@Query("country") String country,
                                             @Query("apiKey") String apiKey);

    @GET("top-headlines")
    Call<NewsResponse> getTopHeadlinesBySources(@Query("sources") String sources,
                                             @Query("apiKey") String apiKey);

    @GET("everything")
    Call<NewsResponse> searchEverything(@Query("q") String searchKeyword,
                                     @Query("apiKey") String apiKey);
}
