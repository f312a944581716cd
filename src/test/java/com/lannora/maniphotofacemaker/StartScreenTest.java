/*
 * Robolectric tests of StartActivity: each test gets the screen through open(), clicks one of its
 * views or the back key, and checks the next started intent, the dialog, a toast or how often the
 * ad server counted a page. Tests that try a second setting call reset(), put the value, then open
 * a new screen.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannora.maniphotofacemaker.LocalAd.StartActivity;

import host.AdServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends ScreenTestBase {

    /** The start screen as the splash opens it, once the promoted apps have arrived. */
    static StartActivity open() throws Exception {
        loadSettings();
        // Drops intents started before this point, so nextStarted() in a test returns one that the
        // start screen itself launched.
        shadowOf(app()).clearNextStartedActivities();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The screen counts as ready only once its list holds four promoted-app rows; the null
        // check covers the time before the list field is set.
        idleUntil(() -> start.recyclerView != null && start.recyclerView.getChildCount() == 4);
        return start;
    }

    @Test
    public void promotedAppsShowWithNamesAndIconsAndOpenTheirStorePage() throws Exception {
        StartActivity start = open();
        View second = start.recyclerView.getChildAt(1);
        assertEquals("Photo Frames", ((TextView) second.findViewById(R.id.ad_title)).getText().toString());
        // The icon arrives after the row, so the test waits for it before clicking.
        idleUntil(() -> ((ImageView) second.findViewById(R.id.ad_icon)).getDrawable() != null);
        second.performClick();
        assertEquals("market://details?id=com.example.frames", nextStarted().getData().toString());
    }

    @Test
    public void decliningThePrivacyDialogFinishes() throws Exception {
        StartActivity start = open();
        // The terms dialog opens with the screen, so it is the latest alert dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms of Service", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Privacy Policy Changes."));
        // The negative button declines the terms, and the activity then finishes.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(start::isFinishing);
    }

    @Test
    public void getStartedOpensTapToStartAfterEachInterstitial() throws Exception {
        // Runs once per value of check_ad_start_inter, with reset() first in each round; the
        // network name is the assert message, so a failure shows its round.
        for (String network : new String[]{"off", "startapp", "admob", "fb"}) {
            reset();
            settings().put("check_ad_start_inter", network);
            StartActivity start = open();
            start.getStartedButton.performClick();
            assertEquals(network, ".LocalAd.TapToStartActivity", screen(nextStarted()));
            if (network.equals("admob") || network.equals("fb")) {
                // Only admob and fb report an impression, which the server counts once; the test
                // then waits until a() or isAdLoaded() on that network's interstitial reads true.
                idleUntil(() -> AdServer.count("updateimpression.php", PACKAGE) == 1);
                idleUntil(() -> network.equals("admob") ? start.admobInterstitialAd.a() : start.facebookInterstitialAd.isAdLoaded());
            }
        }
    }

    @Test
    public void gameZopButtonFollowsItsSettingAndOpensItsLink() throws Exception {
        StartActivity start = open();
        assertEquals(View.VISIBLE, start.gameZopeImage.getVisibility());
        start.gameZopeImage.performClick();
        Intent link = nextStarted();
        assertEquals("com.android.chrome", link.getPackage());
        assertEquals("https://localads.example/games", link.getData().toString());

        reset();
        settings().put("check_gamezop_btn", "off");
        // Turned off, the button is GONE here, unlike the tap-to-start screen, where it is
        // INVISIBLE.
        assertEquals(View.GONE, open().gameZopeImage.getVisibility());
    }

    @Test
    public void heliImageFollowsCheckNativeAndOpensItsStorePage() throws Exception {
        StartActivity start = open();
        assertEquals(View.VISIBLE, start.nativeAdLayout.getVisibility());
        idleUntil(() -> start.heliNativeImage.getDrawable() != null);
        start.heliNativeImage.performClick();
        assertEquals("market://details?id=com.example.helicopter", nextStarted().getData().toString());

        reset();
        // check_native takes a boolean, unlike the string settings used elsewhere.
        settings().put("check_native", false);
        assertEquals(View.GONE, open().nativeAdLayout.getVisibility());
    }

    @Test
    public void installIsCountedOnce() throws Exception {
        open();
        // The toast shows the server's answer, so it reports the first count.
        idleUntil(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(StartActivity.class).setup();
        // A second screen gives no event to wait for, so a fixed pause lets any second count
        // request arrive.
        Thread.sleep(500);
        assertEquals(1, AdServer.count("updatedownloadcount.php", PACKAGE));
    }

    @Test
    public void closeBroadcastFinishesAndBackOpensTheExitScreen() throws Exception {
        StartActivity start = open();
        // Back does not close the screen; it opens the exit screen.
        start.onBackPressed();
        assertEquals(".LocalAd.AdViewExitActivity", screen(nextStarted()));
        // ACTION_CLOSE sent to the app finishes the start screen.
        app().sendBroadcast(new Intent("ACTION_CLOSE"));
        idleUntil(start::isFinishing);
    }
}
