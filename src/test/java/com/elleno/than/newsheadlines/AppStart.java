package com.elleno.than.newsheadlines;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, not a test: with the News API stand-in on loopback, it launches the app
 * under Robolectric as Android would, from StartActivity, and prints what the main screen shows.
 * The README's start command runs it; plain mvn test does not.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = NewsApiServer.start(0);
        System.setProperty("newsapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.headlines_recyclerView);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView.Adapter<NewsViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            NewsViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println("Headline: " + row.title.getText() + " (" + row.source.getText()
                    + " " + row.time.getText() + ", " + row.publishedDate.getText() + ")");
        }
        server.stop(0);
    }
}
