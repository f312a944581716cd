package com.lannora.maniphotofacemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on its host here, Robolectric (see README; surefire runs it only when named):
 * the manifest's launcher activity with the ad server stand-in up, the storage permission answered
 * as a user's Allow, and the main looper run until the splash hands over. It prints each screen it
 * reaches and writes a PNG of each under target/screens/, once a second has run on
 * the main looper's clock.
 */
public class StartApp extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Activity splash = reach(launch);
        snapshot(splash);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Taking the permission screen off the list leaves the next nextStarted for the splash's
        // hand-over.
        nextStarted(); // the system's permission screen
        System.out.println("permission asked: " + String.join(", ", request.requestedPermissions) + " -> Allow");
        // Granted before the callback, so permission checks made during it see them allowed.
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity start = reach(nextStarted());
        // The start screen's dialog is waited for so that it shows in the snapshot.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        snapshot(start);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog on " + start.getClass().getSimpleName() + ": " + shadowOf(dialog).getTitle());
    }

    /**
     * Needs an intent with an explicit component; an action-only intent has none to build.
     */
    static Activity reach(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void snapshot(Activity activity) throws Exception {
        // Pictures still loading arrive, and Picasso hands them over after a short delay on the
        // main looper's clock, which only moves on here.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        View view = activity.getWindow().getDecorView();
        // The decor view must be laid out by setup; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a later snapshot of the same screen
        // class replaces the file.
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " (" + file + ")");
    }
}
