/*
 * Tests the face-warping editor Face_Editing_Activity under Robolectric on a striped 300 by 300
 * picture placed in ImageCache. Each warp tool must change pixels near the touch and none far from
 * it, and warps at the bottom corners must leave the mesh border in place. Destroying the activity
 * must end its redraw thread, and the remove tool must pull the picture back toward the original.
 * Brush buttons set the radius and their pressed art. Saving writes a JPEG and opens the result
 * screen, and picked or taken photos lead to the crop screen.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import app.listener.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends ScreenTestBase {

    /** A picture of vertical stripes, so that any warp shows in its pixels. */
    static Bitmap stripes() {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Stripes alternate every 6 px by the parity of x / 6: x 0 to 5 is black and 6 to
                // 11 is yellow, so column 2 is black and column 8 is yellow.
                bitmap.setPixel(x, y, (x / 6) % 2 == 0 ? Color.BLACK : Color.YELLOW);
            }
        }
        return bitmap;
    }

    static Face_Editing_Activity openEditor() throws Exception {
        ImageCache.bitmap = stripes();
        Face_Editing_Activity editor = Robolectric.buildActivity(Face_Editing_Activity.class).setup().get();
        // Waits until the warp view exists and the main frame has a width before any touch is
        // sent.
        idleUntil(() -> editor.warpView != null && editor.mainFrame.getWidth() > 0);
        return editor;
    }

    static Bitmap render(View warpView) {
        // Renders into a bitmap the size of the picture so that two renders can be compared pixel
        // by pixel.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        warpView.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and metaState is 0; the event goes through normal
        // dispatch, as a real touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Pixels that differ from the untouched picture within 30 px of (150, 150), and beyond 120 px. */
    static int[] changes(Bitmap before, Bitmap after) {
        int near = 0;
        int far = 0;
        // Samples every second pixel in each direction, a 150 by 150 grid, to keep the loop short.
        for (int x = 0; x < 300; x += 2) {
            for (int y = 0; y < 300; y += 2) {
                double distance = Math.hypot(x - 150, y - 150);
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    // Changes between 30 and 120 px from the centre land in neither count. For
                    // example, (150, 170) is 20 px away and counts as near, while (10, 10) is
                    // about 198 px away and counts as far.
                    if (distance < 30) {
                        near++;
                    } else if (distance > 120) {
                        far++;
                    }
                }
            }
        }
        return new int[]{near, far};
    }

    @Test
    public void eachToolWarpsThePictureWhereItIsTouched() throws Exception {
        int[] tools = {R.id.grow, R.id.shrink, R.id.twirl, R.id.twirlcw, R.id.move};
        for (int tool : tools) {
            // A fresh editor for each tool keeps earlier warps out of the comparison.
            Face_Editing_Activity editor = openEditor();
            // The extra small brush keeps the warp well inside the 120 px far limit.
            editor.findViewById(R.id.radius_extra_small).performClick();
            Bitmap before = render(editor.warpView);
            editor.findViewById(tool).performClick();
            touch(editor.warpView, MotionEvent.ACTION_DOWN, 150, 150);
            // A drag of 10 px right and 7 px down, ending on ACTION_UP, so that the move and twirl
            // tools have motion to apply.
            touch(editor.warpView, MotionEvent.ACTION_MOVE, 160, 157);
            touch(editor.warpView, MotionEvent.ACTION_UP, 160, 157);
            int[] changed = changes(before, render(editor.warpView));
            // The tool's resource name is the failure message; near pixels must change, and far
            // pixels must stay identical.
            assertTrue(editor.getResources().getResourceEntryName(tool), changed[0] > 0);
            assertEquals(editor.getResources().getResourceEntryName(tool), 0, changed[1]);
        }
    }

    @Test
    public void warpsAtTheLowerCornersLeaveTheBorderInPlace() throws Exception {
        Face_Editing_Activity editor = openEditor();
        editor.findViewById(R.id.grow).performClick();
        for (float x : new float[]{5, 295}) {
            // Grow taps land 10 px above the bottom edge, 5 px in from the left edge and 5 px in
            // from the right edge.
            touch(editor.warpView, MotionEvent.ACTION_DOWN, x, 290);
            touch(editor.warpView, MotionEvent.ACTION_UP, x, 290);
        }
        for (int row = 0; row <= 120; row++) {
            // Rows are 182 floats long, so offsets 0 and 1 and offsets 180 and 181 are each row's
            // first two and last two values, the left and right border. All 121 rows, 0 to 120,
            // must keep them exactly, with a delta of 0.
            for (int i : new int[]{row * 182, row * 182 + 1, row * 182 + 180, row * 182 + 181}) {
                assertEquals("row " + row, Face_Editing_Activity.originalMesh[i], Face_Editing_Activity.warpedMesh[i], 0);
            }
        }
    }

    @Test
    public void leavingTheEditorEndsItsRedrawLoop() throws Exception {
        ImageCache.bitmap = stripes();
        ActivityController<Face_Editing_Activity> controller = Robolectric.buildActivity(Face_Editing_Activity.class).setup();
        idleUntil(() -> controller.get().warpView != null);
        // The redraw thread is taken from the WarpView before destroy so that it can be joined
        // afterwards.
        Thread loop = ((Face_Editing_Activity.WarpView) controller.get().warpView).redrawThread;
        controller.destroy();
        // Waits at most 2 s; after that the thread must no longer be alive.
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void removeRestoresTheWarpedPicture() throws Exception {
        Face_Editing_Activity editor = openEditor();
        Bitmap before = render(editor.warpView);
        editor.findViewById(R.id.grow).performClick();
        touch(editor.warpView, MotionEvent.ACTION_DOWN, 150, 150);
        touch(editor.warpView, MotionEvent.ACTION_UP, 150, 150);
        // The number of near pixels the grow tap changed, kept as the baseline.
        int warped = changes(before, render(editor.warpView))[0];
        editor.findViewById(R.id.remove).performClick();
        // Five remove taps at the same spot must leave fewer near pixels changed than the grow tap
        // did; a full restore is not required.
        for (int i = 0; i < 5; i++) {
            touch(editor.warpView, MotionEvent.ACTION_DOWN, 150, 150);
            touch(editor.warpView, MotionEvent.ACTION_UP, 150, 150);
        }
        assertTrue(changes(before, render(editor.warpView))[0] < warped);
    }

    @Test
    public void brushButtonsSetTheRadiusAndTheirPressedArt() throws Exception {
        Face_Editing_Activity editor = openEditor();
        int[] buttons = {R.id.radius_extra_small, R.id.radius_small, R.id.radius_medium, R.id.radius_large, R.id.radius_extra_large};
        int[] pressed = {R.drawable.small_press, R.drawable.small_pic, R.drawable.medium_press, R.drawable.large_press, R.drawable.bigsize_press};
        int[] sizes = {66, 99, 132, 165, 198};
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            // The radius is the button's dp size times the screen density, cast to int; the sizes
            // step by 33, so extra large is 198 times the density.
            assertEquals((int) (sizes[i] * editor.density), Face_Editing_Activity.radius);
            for (int j = 0; j < buttons.length; j++) {
                int art = shadowOf(editor.findViewById(buttons[j]).getBackground()).getCreatedFromResId();
                // Only the clicked button shows its pressed drawable; each of the other four must
                // show something else.
                assertEquals(i + "/" + j, i == j, art == pressed[j]);
            }
        }
        editor.findViewById(R.id.twirl).performClick();
        // Choosing twirl gives it pressed art while the move button shows its unpressed art.
        assertEquals(R.drawable.left_press, shadowOf(editor.twirlButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.smd_unp, shadowOf(editor.moveButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheCroppedPictureAsJpegAndShowsTheResult() throws Exception {
        Face_Editing_Activity editor = openEditor();
        // Clears earlier launches so that nextStarted returns the launch caused by saving.
        shadowOf(app()).clearNextStartedActivities();
        editor.saveButton.performClick();
        assertEquals(".DisplayFinalImage", screen(nextStarted()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Face_Wrap_Photo").listFiles();
        // Exactly one file, with a .jpeg name, is saved into the folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(300, jpeg.getWidth());
        assertEquals(300, jpeg.getHeight());
        // JPEG is lossy, so colours are compared with a tolerance; pixel 2 lies in the first black
        // stripe and pixel 8 in the first yellow one.
        assertTrue(PhotoJobsTest.near(jpeg.getPixel(2, 150), Color.BLACK));
        assertTrue(PhotoJobsTest.near(jpeg.getPixel(8, 150), Color.YELLOW));
        // The first broadcast asks the media scanner to scan the new file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void resultShowsTheSavedPictureSharesItAndGoesHome() throws Exception {
        Face_Editing_Activity editor = openEditor();
        editor.saveButton.performClick();
        DisplayFinalImage result = Robolectric.buildActivity(DisplayFinalImage.class, nextStarted()).setup().get();
        // The result screen shows the very bitmap object held in croppedBitmap.
        assertSame(Face_Editing_Activity.croppedBitmap, ((BitmapDrawable) result.finalImage.getDrawable()).getBitmap());
        result.findViewById(R.id.sharefinal).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            assertEquals(300, BitmapFactory.decodeStream(in).getWidth());
        }
        // With PhotoJobsTest.PathlessProvider registered for the media authority, the next share
        // carries no stream, and its text contains the package name.
        Robolectric.setupContentProvider(PhotoJobsTest.PathlessProvider.class, "media");
        result.findViewById(R.id.sharefinal).performClick();
        share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(PACKAGE));
        result.findViewById(R.id.homefinal).performClick();
        assertEquals(".GalleryCreation", screen(nextStarted()));
    }

    @Test
    public void pickedAndTakenPhotosOpenTheCropScreenAndOthersToast() throws Exception {
        Face_Editing_Activity editor = openEditor();
        Bitmap photo = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        Uri picked = Uri.parse(MediaStore.Images.Media.insertImage(app().getContentResolver(), photo, "picked", null));
        shadowOf(app()).clearNextStartedActivities();
        // Request code 101 with a picked image URI leads to the crop screen, and
        // ImageCache.finalBitmap holds the 30 px wide photo.
        editor.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(".CropingImage", screen(nextStarted()));
        assertEquals(30, ImageCache.finalBitmap.getWidth());

        File taken = new File(app().getCacheDir(), "taken.jpg");
        try (OutputStream out = new FileOutputStream(taken)) {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        editor.photoUri = Uri.fromFile(taken);
        // Request code 202 reads the photo from editor.photoUri, so the result intent can be null.
        editor.onActivityResult(202, Activity.RESULT_OK, null);
        assertEquals(".CropingImage", screen(nextStarted()));
        assertEquals(12, ImageCache.finalBitmap.getWidth());

        // Any other request code leads to the failure toast instead of a screen change.
        editor.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals("Image could not be loaded..", ShadowToast.getTextOfLatestToast());
    }
}
