/*
 * Checks the screens opened from the main menu. Each one opens from MainActivity with the
 * translate-in and scale-out pair of animations, and Help and About close by Up or Back with the
 * opposite pair. The contact screen's links start a browser view, a mail chooser and, once the
 * CALL_PHONE permission has been asked for and granted, a call. When no mail app can take the
 * intent, or the permission is refused, a toast appears instead.
 */
package com.elleno.than.newsheadlines;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.elleno.than.newsheadlines.activities.AboutActivity;
import com.elleno.than.newsheadlines.activities.ContactActivity;
import com.elleno.than.newsheadlines.activities.HelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends AppHarness {
    /**
     * Serves both as the permission the screen is expected to request and as the array handed back
     * to its result callback.
     */
    static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    static void assertTransition(Activity activity, int enter, int exit) {
        // Reads the animation pair that Robolectric recorded from the activity's last
        // overridePendingTransition call.
        assertEquals(enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    /** Picks the main menu's item and opens the screen that it starts. */
    static <T extends AppCompatActivity> T openFromMainMenu(int item, Class<T> screen) {
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Comparing the class name makes a wrong menu wiring fail here, before the screen is
        // built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTransition(main, R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Builds from the started intent, so the screen receives exactly what the menu sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void helpAndAboutOpenFromTheMenuAndUpOrBackCloseThem() {
        HelpActivity help = openFromMainMenu(R.id.helps, HelpActivity.class);
        assertEquals("Helps", help.getSupportActionBar().getTitle());
        help.onSupportNavigateUp();
        assertTrue(help.isFinishing());
        // Leaving runs the opposite pair of animations from the one used to open.
        assertTransition(help, R.anim.activity_open_scale, R.anim.activity_close_translate);

        AboutActivity about = openFromMainMenu(R.id.about_news_headlines, AboutActivity.class);
        assertEquals("About News Headlines", about.getSupportActionBar().getTitle());
        about.onBackPressed();
        assertTrue(about.isFinishing());
        assertTransition(about, R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Test
    public void contactLinksOpenTheBrowserAMailChooserAndTheCall() {
        ContactActivity contact = openFromMainMenu(R.id.contact, ContactActivity.class);
        assertEquals("Contact With", contact.getSupportActionBar().getTitle());
        contact.findViewById(R.id.facebook_link).performClick();
        assertEquals(Uri.parse("https://www.facebook.com/example.profile"),
                shadowOf(contact).getNextStartedActivity().getData());

        contact.findViewById(R.id.email_address).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        contact.findViewById(R.id.phone_number).performClick();
        assertArrayEquals(CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions);
        // The screen asks with request code 3, and the result below must carry the same code to
        // reach its call branch.
        assertEquals(3, shadowOf(contact).getLastRequestedPermission().requestCode);
        // Grants the permission in the shadow before the callback, so that starting the call finds
        // it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
        contact.onRequestPermissionsResult(3, CALL_PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+15550100000"), call.getData());
    }

    @Test
    public void contactToastsWhenNoMailAppTakesItOrThePhoneIsRefused() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // With activity checking on, startActivity fails for an intent that nothing resolves, as
        // on a device with no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.email_address).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        // Turned off again so that the phone flow below is not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        contact.findViewById(R.id.phone_number).performClick();
        // A denied result produces a toast instead of a call.
        contact.onRequestPermissionsResult(3, CALL_PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Provide Permission.", ShadowToast.getTextOfLatestToast());
    }
}
