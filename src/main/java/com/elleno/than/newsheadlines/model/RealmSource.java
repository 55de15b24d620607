package com.elleno.than.newsheadlines.model;

import io.realm.RealmObject;

/**
 * Realm-stored news source; position records where it sits in an ordering, and no uniqueness is
 * enforced on sourceId here, so duplicates are possible.
 */
public class RealmSource extends RealmObject {

    private String sourceId;
    private String sourceName;
    /**
     * Defaults to 0 for a new object, so an unset position sorts alongside a real first entry.
     */
    private int position;

    public RealmSource() {
    }

    /**
     * Like RealmArticle, the public accessors delegate to the Value methods, which alone read or
     * write the fields.
     */
    public String getSourceId() {
        return getSourceIdValue();
    }

    public void setPosition(int position) {
        setPositionValue(position);
    }

    public void setSourceId(String sourceId) {
        setSourceIdValue(sourceId);
    }

    public String getSourceName() {
        return getSourceNameValue();
    }

    public void setPositionValue(int position) {
        this.position = position;
    }

    public void setSourceName(String sourceName) {
        setSourceNameValue(sourceName);
    }

    public int getPosition() {
        return getPositionValue();
    }

    public void setSourceIdValue(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceIdValue() {
        return sourceId;
    }

    public void setSourceNameValue(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceNameValue() {
        return sourceName;
    }

    public int getPositionValue() {
        return position;
    }

}
