package com.elleno.than.newsheadlines.api;

import b.b.f;
import b.b.t;

import com.elleno.than.newsheadlines.model.NewsResponse;

public interface NewsApi {
    @f(a = "top-headlines")
    b.b_2<NewsResponse> getTopHeadlinesByCountry(@t(a = "country") String country,
                                             @t(a = "apiKey") String apiKey);

    /**
     * Shares the top-headlines path with the country method; only the sources key differs, and
     * apiKey goes with every call.
     */
    @f(a = "top-headlines")
    b.b_2<NewsResponse> getTopHeadlinesBySources(@t(a = "sources") String sources,
                                             @t(a = "apiKey") String apiKey);

    @f(a = "everything")
    b.b_2<NewsResponse> searchEverything(@t(a = "q") String searchKeyword,
                                     @t(a = "apiKey") String apiKey);
}
