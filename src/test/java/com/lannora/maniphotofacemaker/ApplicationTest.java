/*
 * Exercises the app's Application subclass under Robolectric against the AdServer test host. It
 * checks the notification channel made at start-up and the filling of the promoted-app list
 * followed by a call to the registered handler. It also checks that a reply without success calls
 * no handler and that a failed request makes StartActivity show its privacy dialog.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.NotificationManager;

import com.lannora.maniphotofacemaker.LocalAd.Application;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;

import host.AdServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ApplicationTest extends ScreenTestBase {

    static Application application() {
        return (Application) app();
    }

    /** A StartActivity handler that counts its calls. */
    static StartActivity.AdLoadHandler counting(AtomicInteger calls) {
        // An anonymous subclass whose onAdsLoaded only increments the shared counter, so tests can
        // wait for handler calls and count them.
        return new StartActivity.AdLoadHandler(null) {
            @Override
            public void onAdsLoaded() {
                calls.incrementAndGet();
            }
        };
    }

    @Test
    public void startUpMakesTheNotificationChannel() {
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // The channel must already exist with high importance right after start-up, before any
        // screen is opened.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("WhatsDeleted").getImportance());
    }

    @Test
    public void requestAdListFillsThePromotedAppsAndCallsTheHandler() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        application().setLoadCallback(counting(calls));
        // Waits for exactly one handler call, after which adItems holds the four entries the test
        // server returns.
        idleUntil(() -> calls.get() == 1);
        assertEquals(4, Application.adItems.size());
        assertEquals("com.example.puzzle", Application.adItems.get(0).packageName);
        assertEquals("https://localads.example/icons/frames.png", Application.adItems.get(1).appIcon);
    }

    @Test
    public void replyWithoutSuccessCallsNothing() throws Exception {
        // Sets the server's success flag to 0 before the handler is registered.
        AdServer.data.getJSONObject("apps").put("success", 0);
        AtomicInteger calls = new AtomicInteger();
        application().setLoadCallback(counting(calls));
        // Waits until the server has seen one request, then sleeps and drains the main looper so
        // that a late handler call would have run before the count is checked.
        idleUntil(() -> AdServer.count("getalladsnew.php", PACKAGE) == 1);
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, calls.get());
        assertTrue(Application.adItems.isEmpty());
    }

    @Test
    public void failedRequestShowsThePrivacyDialog() throws Exception {
        // With the server stopped, the list request fails.
        AdServer.stop();
        Application.AdItem item = new Application.AdItem();
        item.privacyPolicy = "https://localads.example/privacy/app.html";
        // Seeds the list with one entry whose privacy link the dialog is expected to show.
        StartActivity.adItems.add(item);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains(item.privacyPolicy));
        // Showing the dialog must not close the start screen.
        assertFalse(start.isFinishing());
    }
}
