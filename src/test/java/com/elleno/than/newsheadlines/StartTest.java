package com.elleno.than.newsheadlines;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHarness {

    @Test
    public void theSplashOpensTheMainScreenAfterTwoSeconds() throws Exception {
        long launched = System.currentTimeMillis();
        final StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewGroup splashView = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("News Headlines", ((TextView) splashView.getChildAt(1)).getText().toString());
        waitUntil(splash::isFinishing);
        assertTrue(System.currentTimeMillis() - launched >= 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.news_headlines_logo));
        assertNotNull(main.findViewById(R.id.toolbar));
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);

        // The Application set up Realm's default configuration: a transaction writes its file.
        Realm.getDefaultInstance().executeTransaction(realm -> { });
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "newsheadline.realm").exists());
    }

    @Test
    public void homeDuringTheSplashOpensNothingUntilTheSplashIsBack() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity splash = controller.get();
        controller.pause().stop();
        Thread.sleep(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        controller.restart().resume();
        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
