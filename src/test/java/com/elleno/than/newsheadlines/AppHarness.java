package com.elleno.than.newsheadlines;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.elleno.than.newsheadlines.api.ApiClient;
import com.sun.net.httpserver.HttpServer;

import newsapi.NewsApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the News API stand-in on loopback with the app pointed at it, and
 * waiting on the main looper for what arrives from the network or from Realm's thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    static HttpServer server;

    @Before
    public void pointAtStandIn() throws IOException {
        if (server == null) {
            server = NewsApiServer.start(0);
        }
        useApi(server.getAddress().getPort(), "/v2/");
    }

    static void useApi(int port, String path) {
        System.setProperty("newsapi.url", "http://127.0.0.1:" + port + path);
        ApiClient.retrofit = null;
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The text that each row of the list shows in the view with the given id. */
    @SuppressWarnings("unchecked")
    static List<String> texts(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a menu item as the menu itself does, so its click listener runs. */
    static void tap(Menu menu, int index) {
        ((MenuBuilder) menu).performItemAction(menu.getItem(index), 0);
    }
}
