/*
 * Builds one shared Retrofit instance on first use and returns it on later calls. Its base URL
 * comes from the system property newsapi.url, falling back to the News API v2 root, and responses
 * are parsed by Gson.
 */
package com.elleno.than.newsheadlines.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class ApiClient {

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("newsapi.url", "https://newsapi.org/v2/"))
                    .client(createClientBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static OkHttpClient.Builder createClientBuilder() {
        // Uses the platform's default certificate and hostname checks
        return new OkHttpClient.Builder();
    }

}
