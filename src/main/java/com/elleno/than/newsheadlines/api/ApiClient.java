package com.elleno.than.newsheadlines.api;

import b.s;

import okhttp3.OkHttpClient;

public class ApiClient {

    public static s retrofit;

    public static s getRetrofit() {
        if (retrofit == null) {
            // Built on the first call and kept in the static field. The trailing slash keeps v2 in
            // the path when relative paths such as top-headlines are resolved against it.
            retrofit = new s.a_2()
                    .a("https://newsapi.org/v2/")
                    .a(createClientBuilder().a())
                    .a(b.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }

    public static OkHttpClient.Builder createClientBuilder() {
        // Uses the platform's default certificate and hostname checks
        return new OkHttpClient.Builder();
    }

}
