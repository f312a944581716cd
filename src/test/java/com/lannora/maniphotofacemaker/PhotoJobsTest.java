/*
 * Tests the photo path from gallery pick to crop screen to editor. Photos are made in the
 * MediaStore with a chosen EXIF orientation, or served through a provider that gives no file path.
 * Each result is delivered to GalleryCreation as a pick result. ImageCache is the shared state the
 * tests read: finalBitmap holds the picked photo and bitmap the cropped one. The other tests cover
 * the interstitial before each gallery button, the permission-denied dialog and the crop screen.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.listener.ImageCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PhotoJobsTest extends ScreenTestBase {

    /** A 40 x 20 photo put into the MediaStore, its JPEG tagged with the given EXIF orientation. */
    static Uri photo(int color, String orientation) throws Exception {
        // The photo is wider than it is tall, so a rotation shows as a swap of width and height.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(app().getContentResolver(), bitmap, "photo", null));
        String path;
        // Looks up the stored file's path so the picture can be rewritten with EXIF data.
        try (Cursor cursor = app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // Rewrites the file as a full-quality JPEG, the format the EXIF orientation is then saved
        // into.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(path);
        // In the EXIF standard, "6" marks a 90-degree rotation and "1" normal orientation.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        return uri;
    }

    /**
     * A provider that gives its pictures no file path and takes no new ones, as a picker app's or
     * a full storage's does; it serves the file set in {@code file}.
     */
    public static class PathlessProvider extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself. The test sets the file
         * before the pick result is delivered.
         */
        static File file;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with every requested column null, so a query for the file path returns null.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[cursor.getColumnCount()]);
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The picture's bytes can still be read through a stream even though no path is given.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Returning null means nothing can be inserted, as when storage is full.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }

        public String getType(Uri uri) { return "image/jpeg"; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * A tolerance below 16 on each channel absorbs the colour shift from JPEG compression.
     */
    static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 16 && Math.abs(Color.green(color) - Color.green(expected)) < 16
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 16;
    }

    @Test
    public void galleryPicksAPhotoRotatedByItsExifAndOpensTheCropScreen() throws Exception {
        GalleryCreation gallery = Robolectric.buildActivity(GalleryCreation.class).setup().get();
        // The gallery button should start a pick intent for images.
        gallery.findViewById(R.id.gallery).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(Color.RED, "6")));
        assertEquals(".CropingImage", screen(nextStarted()));
        // With orientation "6", the 40 x 20 photo comes out 20 wide and 40 tall.
        assertEquals(20, ImageCache.finalBitmap.getWidth());
        assertEquals(40, ImageCache.finalBitmap.getHeight());
        assertTrue(near(center(ImageCache.finalBitmap), Color.RED));
    }

    @Test
    public void unrotatedOrPathlessPhotoKeepsItsSizeAndACancelledPickOpensNothing() throws Exception {
        GalleryCreation gallery = Robolectric.buildActivity(GalleryCreation.class).setup().get();
        gallery.pickImage();
        Intent pick = nextStarted();
        // A cancelled pick with no data; idling lets any delayed start appear before checking that
        // none happened.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());

        gallery.pickImage();
        // Orientation "1" leaves the photo 40 pixels wide.
        shadowOf(gallery).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(photo(Color.BLUE, "1")));
        assertEquals(".CropingImage", screen(nextStarted()));
        assertEquals(40, ImageCache.finalBitmap.getWidth());

        PathlessProvider.file = new File(app().getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(PathlessProvider.file)) {
            // A 30 x 10 JPEG, so its width proves the bitmap was read from the provider's stream.
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The provider is registered both for the picked URI's authority and for "media", so
        // MediaStore lookups and inserts on this path also return no path and no new picture.
        Robolectric.setupContentProvider(PathlessProvider.class, "picker");
        Robolectric.setupContentProvider(PathlessProvider.class, "media");
        gallery.pickImage();
        shadowOf(gallery).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/1")));
        assertEquals(".CropingImage", screen(nextStarted()));
        assertEquals(30, ImageCache.finalBitmap.getWidth());
    }

    @Test
    public void galleryButtonsGoOnAfterTheConfiguredInterstitial() throws Exception {
        // reset and loadSettings run per network, so each pass starts with only that network's
        // interstitial setting.
        for (String network : new String[]{"admob", "fb"}) {
            reset();
            settings().put("check_ad_gallery_creation_inter", network);
            loadSettings();
            shadowOf(app()).clearNextStartedActivities();
            GalleryCreation gallery = Robolectric.buildActivity(GalleryCreation.class).setup().get();
            // Waits until the ad is ready before clicking: for admob until admobInterstitial.a()
            // returns true, for fb until interstitialAd reports a loaded ad.
            idleUntil(() -> network.equals("admob") ? gallery.admobInterstitial.a() : gallery.interstitialAd.isAdLoaded());
            gallery.findViewById(R.id.gallery).performClick();
            // The network is the assertion message, so a failure names the pass it happened in.
            assertEquals(network, Intent.ACTION_PICK, nextStarted().getAction());
            // Waits again before the second button, since the first click may have used up the
            // loaded ad.
            idleUntil(() -> network.equals("admob") ? gallery.admobInterstitial.a() : gallery.interstitialAd.isAdLoaded());
            gallery.findViewById(R.id.mycreation).performClick();
            assertEquals(network, ".My_Creation_Wrap", screen(nextStarted()));
        }
    }

    @Test
    public void permissionDeniedDialogOpensThisAppsSettingsOrCancels() throws Exception {
        GalleryCreation gallery = Robolectric.buildActivity(GalleryCreation.class).setup().get();
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // One of the two permissions is denied, which is enough to bring up the dialog.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        gallery.onRequestPermissionsResult(200, permissions, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page.
        assertEquals("package:" + PACKAGE, settings.getData().toString());

        gallery.onRequestPermissionsResult(200, permissions, denied);
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the negative button's dismissal be processed before checking that the dialog is
        // closed and nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void cropScreenShowsThePhotoZoomableAndDonePassesTheCropAreaToTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The crop screen reads its photo from ImageCache.finalBitmap, so it is set before the
        // screen is built.
        ImageCache.finalBitmap = photo;
        CropingImage crop = Robolectric.buildActivity(CropingImage.class).setup().get();
        // assertSame requires the very same bitmap instance, not a copy.
        assertSame(photo, ((BitmapDrawable) crop.photoView.getDrawable()).getBitmap());
        // The MATRIX scale type is what lets the view zoom and pan the photo.
        assertEquals(ImageView.ScaleType.MATRIX, crop.photoView.getScaleType());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        crop.doneButton.performClick();
        assertEquals(".Face_Editing_Activity", screen(nextStarted()));
        // The bitmap handed to the editor is as wide as the crop area. Its centre colour shows it
        // came from the photo.
        assertEquals(crop.cropArea.getWidth(), ImageCache.bitmap.getWidth());
        assertTrue(near(center(ImageCache.bitmap), Color.GREEN));
    }
}
