/*
 * Runs once per process, before any activity. It starts the ads SDK, then initializes Realm and
 * sets the default configuration that Realm.getDefaultInstance uses.
 */
package com.elleno.than.newsheadlines;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class NewsHeadlines extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Realm.init(this);
        // When the stored schema no longer matches the model classes, the database file is deleted
        // and recreated, so saved rows are lost rather than migrated.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("newsheadline.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }
}
