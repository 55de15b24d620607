/*
 * Gson target for a response body; only the "articles" array is mapped, and other keys are
 * ignored.
 */
package com.elleno.than.newsheadlines.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse{
    @SerializedName("articles")
    @Expose
    private List<Article> articles;



    /**
     * No args constructor for use in serialization
     *
     */
    public NewsResponse() {
    }

    /**
     * Stays null when the JSON has no "articles" key.
     */
    public List<Article> getArticles(){
        return this.articles;
    }


}
