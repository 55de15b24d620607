package com.elleno.than.newsheadlines.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Binds one news source object from JSON via Gson, reading only its "name" field.
 */
public class NewsSource {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
