/*
 * Realm-stored copy of an article, with plain fields and no Gson annotations, so it is filled
 * through its setters rather than straight from JSON.
 */
package com.elleno.than.newsheadlines.model;

import io.realm.RealmObject;

public class RealmArticle extends RealmObject {

    private String author;
    private String title;
    private String description;
    private String url;
    private String urlToImage;
    private String publishedAt;
    /**
     * Stores only the source name as a string, unlike Article, which holds a whole NewsSource
     * object.
     */
    private String sourceName;

    /**
     * Realm needs a public constructor with no arguments to build instances when it reads stored
     * rows.
     */
    public RealmArticle() {

    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getSourceName(){
        return sourceName;
    }

    public void setSourceName(String sourceName){
        this.sourceName = sourceName;
    }

    public String getAuthor(){
        return author;
    }

    public void setAuthor(String author){
        this.author = author;
    }


    public String getDescription(){
        return description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getUrl(){
        return url;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrlToImage(){
        return urlToImage;
    }

    public void setUrlToImage(String urlToImage){
        this.urlToImage = urlToImage;
    }

    public String getPublishedAt(){
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt){
        this.publishedAt = publishedAt;
    }

}
