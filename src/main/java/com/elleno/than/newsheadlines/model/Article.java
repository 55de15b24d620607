package com.elleno.than.newsheadlines.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one article in a news response; every field maps to the JSON key named in its
 * SerializedName, so renaming a Java field is safe but changing the annotation string breaks
 * parsing.
 */
public class Article {
    /**
     * Holds the nested source object, not a plain string, so the JSON value under "source" must be
     * an object that NewsSource can read.
     */
    @SerializedName("source")
    @Expose
    private NewsSource source;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("urlToImage")
    @Expose
    private String urlToImage;
    /**
     * Kept as the raw string from the response; nothing here parses it into a date, so callers
     * must handle format and null themselves.
     */
    @SerializedName("publishedAt")
    @Expose
    private String publishedAt;

    /**
     * No args constructor for use in serialization
     */
    public Article() {
    }

    /**
     * source
     * @return The source
     */
    public NewsSource getSource() {
        // May be null when the response omits "source" or sets it to null, since Gson leaves
        // missing fields at their default.
        return source;
    }

    /**
     * source
     * @param source The source
     */
    public void setSource(NewsSource source) {
        this.source = source;
    }

    /**
     * author
     * @param author The author
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * author
     * @return The author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * title
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * description
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * description
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * url
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * urlToImage
     * @param urlToImage The urlToImage
     */
    public void setUrlToImage(String urlToImage) {
        this.urlToImage = urlToImage;
    }

    /**
     * urlToImage
     * @return The urlToImage
     */
    public String getUrlToImage() {
        // Null or absent in the JSON leaves this null, so image loading must cope with no URL.
        return urlToImage;
    }

    /**
     * publishedAt
     * @param publishedAt The publishedAt
     */
    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * publishedAt
     * @return The publishedAt
     */
    public String getPublishedAt() {
        return publishedAt;
    }
}
