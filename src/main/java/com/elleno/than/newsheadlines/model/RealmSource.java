/*
 * Realm-stored news source record holding an id, a display name and an integer position.
 */
package com.elleno.than.newsheadlines.model;

import io.realm.RealmObject;

public class RealmSource extends RealmObject {

    private String sourceId;
    private String sourceName;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;

    public RealmSource() {
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getPosition() {
        return position;
    }

}
