package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lannora.maniphotofacemaker.LocalAd.Splace_Activity;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;

import host.AdServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against the ad server stand-in with its data file's answers and no settings or
 * promoted apps left from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    public static final String PACKAGE = "com.lannora.maniphotofacemaker";

    @Before
    public void freshServerAndLists() throws Exception {
        // The ad lists are static and outlive a test, so without this one test's ads would show in
        // the next.
        reset();
    }

    public static void reset() throws Exception {
        AdServer.start();
        Splace_Activity.adItems.clear();
        com.lannora.maniphotofacemaker.LocalAd.Application.adItems.clear();
        StartActivity.adItems = new java.util.ArrayList<>();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static JSONObject settings() throws Exception {
        return AdServer.settings(PACKAGE);
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper, leaving time to the server and other threads, until done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 s with a "timed out" failure rather than hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives server replies and other threads time to post their work; idling
            // alone does not wait for them.
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity started from anywhere in the app and takes it off the list. */
    public static Intent nextStarted() throws InterruptedException {
        // peek leaves the intent in place, so get then takes the same one off the list.
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    public static String screen(Intent intent) {
        // Gives the class name relative to the package, for example ".CropingImage", or the action
        // for an intent with no component.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
    }

    /** Fetches the settings as the splash screen does, so that a screen starts with them. */
    public static void loadSettings() throws Exception {
        // Granted first, since without storage the splash asks for it and makes no request.
        grantStorage();
        org.robolectric.Robolectric.buildActivity(Splace_Activity.class).setup();
        // Waits until a promoted app is stored. A package the server does not know leaves the list
        // empty and ends in a timeout.
        idleUntil(() -> Splace_Activity.adItems.size() > 0);
    }
}
