package com.elleno.than.newsheadlines.model;

import io.realm.RealmObject;

/**
 * Realm-stored copy of an article; the source is flattened to sourceName because only a name
 * string is kept, not a linked object.
 */
public class RealmArticle extends RealmObject {

    private String author;
    private String title;
    private String description;
    private String url;
    private String urlToImage;
    private String publishedAt;
    /**
     * Replaces Article's nested source with its name alone, so any other source detail is lost
     * when an article is stored.
     */
    private String sourceName;

    public RealmArticle() {

    }

    /**
     * Public accessors route through the matching Value methods, so any change to how a field is
     * read or written belongs in those methods to keep both paths in step.
     */
    public String getTitle(){
        return getTitleValue();
    }

    public void setTitle(String title){
        setTitleValue(title);
    }

    public String getSourceName(){
        return getSourceNameValue();
    }

    public void setSourceName(String sourceName){
        setSourceNameValue(sourceName);
    }

    public String getAuthor(){
        return getAuthorValue();
    }

    public void setAuthor(String author){
        setAuthorValue(author);
    }


    public String getDescription(){
        return getDescriptionValue();
    }

    public void setDescription(String description){
        setDescriptionValue(description);
    }

    public String getUrl(){
        return getUrlValue();
    }

    public void setUrl(String url){
        setUrlValue(url);
    }

    public String getUrlToImage(){
        return getUrlToImageValue();
    }

    public void setUrlToImage(String urlToImage){
        setUrlToImageValue(urlToImage);
    }

    public String getPublishedAt(){
        return getPublishedAtValue();
    }

    public void setPublishedAt(String publishedAt){
        setPublishedAtValue(publishedAt);
    }

    /**
     * Only these Value methods touch the fields directly; the plain getters and setters never do.
     */
    public String getSourceNameValue() {
        return sourceName;
    }

    public void setSourceNameValue(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAuthorValue() {
        return author;
    }

    public void setAuthorValue(String author) {
        this.author = author;
    }

    public String getTitleValue() {
        return title;
    }

    public void setTitleValue(String title) {
        this.title = title;
    }

    public String getDescriptionValue() {
        return description;
    }

    public void setDescriptionValue(String description) {
        this.description = description;
    }

    public String getUrlValue() {
        return url;
    }

    public void setUrlValue(String url) {
        this.url = url;
    }

    public String getUrlToImageValue() {
        return urlToImage;
    }

    public void setUrlToImageValue(String urlToImage) {
        this.urlToImage = urlToImage;
    }

    public String getPublishedAtValue() {
        return publishedAt;
    }

    public void setPublishedAtValue(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
