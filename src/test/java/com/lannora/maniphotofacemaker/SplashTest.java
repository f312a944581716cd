package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.lannora.maniphotofacemaker.LocalAd.Splace_Activity;

import host.AdServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class SplashTest extends ScreenTestBase {

    /**
     * Granting storage first lets the splash go on without asking for permission.
     */
    static Splace_Activity launch() {
        grantStorage();
        return Robolectric.buildActivity(Splace_Activity.class).setup().get();
    }

    /** Fails when a second screen is started within 6.5 s, when the six-second timer would fire. */
    static void noSecondStart() throws InterruptedException {
        // 6.5 s is half a second past the six-second timer. peekNextStartedActivity checks without
        // taking the intent off the list.
        long end = System.currentTimeMillis() + 6500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app()).peekNextStartedActivity());
            Thread.sleep(50);
        }
    }

    @Test
    public void launcherStoresTheSettingsAndHandsOverToStart() throws Exception {
        Splace_Activity splash = launch();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        assertTrue(splash.isFinishing());
        // Exactly one settings request is made for this package.
        assertEquals(1, AdServer.count("get_trendy.php", PACKAGE));
        assertEquals("com.example.helicopter", Splace_Activity.adItems.get(0).packageName);
        assertEquals("fb-native-5", Splace_Activity.adItems.get(0).fbnative5);
        // Once Start has opened, the timer must not open it a second time.
        noSecondStart();
    }

    @Test
    public void androidFiveWithItsInstallTimePermissionsHandsOverToStart() throws Exception {
        // The real SDK level is restored in finally so later tests see it even if launch throws.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            launch();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
    }

    @Test
    public void facebookSplashAdShowsThenStartOpens() throws Exception {
        settings().put("check_ad_splash", "fb");
        Splace_Activity splash = launch();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        assertEquals("fb-inter-1", splash.interstitialAd.placementId);
        // After the ad has been shown, interstitialAd no longer reports a loaded ad.
        assertFalse("shown", splash.interstitialAd.isAdLoaded());
    }

    @Test
    public void admobSplashAdReportsItsImpressionOncePerInstall() throws Exception {
        settings().put("check_ad_splash", "admob");
        Splace_Activity splash = launch();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        assertEquals("admob-inter", splash.mAdManager.adUnitId);
        idleUntil(() -> AdServer.count("updateimpression.php", PACKAGE) == 1);

        // A second launch in the same app must not report the impression again; the 500 ms sleep
        // gives any late request time to reach the server.
        launch();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        Thread.sleep(500);
        assertEquals(1, AdServer.count("updateimpression.php", PACKAGE));
    }

    @Test
    public void unreachableServerOpensStartAtOnce() throws Exception {
        // With the server down, Start opens within 5 s and no ad items are saved.
        AdServer.stop();
        long started = System.currentTimeMillis();
        launch();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        assertTrue(System.currentTimeMillis() - started < 5000);
        assertTrue(Splace_Activity.adItems.isEmpty());
        noSecondStart();
    }

    @Test
    public void unknownPackageWaitsForTheTimer() throws Exception {
        // Without a settings entry for this package, Start opens only when the six-second timer
        // fires, yet exactly one request is still made.
        AdServer.data.getJSONObject("settings").remove(PACKAGE);
        long started = System.currentTimeMillis();
        launch();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        assertTrue(System.currentTimeMillis() - started >= 6000);
        assertEquals(1, AdServer.count("get_trendy.php", PACKAGE));
    }

    @Test
    public void deniedPermissionFinishesWithoutARequest() throws Exception {
        // Built without granting storage, so the splash asks for permission; both permissions are
        // then answered as denied.
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        splash.onRequestPermissionsResult(1, shadowOf(splash).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        // Gives a late request 300 ms to arrive before checking that none was made.
        Thread.sleep(300);
        assertEquals(0, AdServer.count("get_trendy.php", PACKAGE));
    }
}
