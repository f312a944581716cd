/*
 * Robolectric tests of TapToStartActivity: each test opens the start screen first, so that
 * settings and promoted apps are loaded, then the tap-to-start screen, and checks the intent or
 * toast that a button click gives. Tests that try a second setting call reset(), put the value,
 * then open a new screen.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;

import host.AdServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TapToStartTest extends ScreenTestBase {

    /** The tap-to-start screen as the start screen opens it, with the promoted apps loaded. */
    static TapToStartActivity open() throws Exception {
        StartScreenTest.open();
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        // Ready once at least one promoted-app row shows.
        idleUntil(() -> tap.adRecyclerView.getChildCount() > 0);
        return tap;
    }

    @Test
    public void tapOpensTheGalleryAfterEachInterstitial() throws Exception {
        for (String network : new String[]{"off", "startapp", "admob", "fb"}) {
            reset();
            settings().put("check_ad_taptostart_inter", network);
            TapToStartActivity tap = open();
            // For admob the tap waits until a() reads true; the other networks are tapped at once.
            idleUntil(() -> !network.equals("admob") || tap.adMobInterstitial.a());
            tap.tapToStartButton.performClick();
            // Every network, off included, ends on the gallery screen.
            assertEquals(network, ".GalleryCreation", screen(nextStarted()));
            if (network.equals("admob") || network.equals("fb")) {
                idleUntil(() -> AdServer.count("updateimpression.php", PACKAGE) == 1);
                idleUntil(() -> network.equals("admob") ? tap.adMobInterstitial.a() : tap.interstitialAd.isAdLoaded());
            }
        }
    }

    @Test
    public void moreAppsRateAndShareOpenTheirPages() throws Exception {
        TapToStartActivity tap = open();
        tap.moreAppButton.performClick();
        assertEquals("https://localads.example/developer", nextStarted().getData().toString());
        tap.rateButton.performClick();
        // Rating opens the store page of this app's own package.
        assertEquals("market://details?id=" + PACKAGE, nextStarted().getData().toString());
        tap.shareAppButton.performClick();
        // Sharing goes through a chooser, which carries the share intent as EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Photo Face Maker", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PACKAGE));
    }

    @Test
    public void moreAppsWithoutPromotedAppsAsksForTheInternet() throws Exception {
        // Built without StartScreenTest.open(), so no promoted apps were fetched, and More apps
        // shows a toast instead of a page.
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        tap.moreAppButton.performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameZopButtonFollowsItsSettingAndOpensItsLink() throws Exception {
        TapToStartActivity tap = open();
        assertEquals(View.VISIBLE, tap.gamezopButton.getVisibility());
        tap.gamezopButton.performClick();
        Intent link = nextStarted();
        assertEquals("com.android.chrome", link.getPackage());
        assertEquals("https://localads.example/games", link.getData().toString());

        reset();
        settings().put("check_gamezop_btn", "off");
        // Off hides the button as INVISIBLE here, where the start screen uses GONE.
        assertEquals(View.INVISIBLE, open().gamezopButton.getVisibility());
    }

    @Test
    public void promotedAppsRowOpensTheStorePage() throws Exception {
        TapToStartActivity tap = open();
        // The first row is the puzzle app.
        tap.adRecyclerView.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.puzzle", nextStarted().getData().toString());
    }
}
