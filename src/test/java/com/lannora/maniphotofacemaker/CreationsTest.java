/*
 * Drives the saved-creations flow under Robolectric. Pictures are saved into the Face_Wrap_Photo
 * folder on external storage, and My_Creation_Wrap lists them in a grid. Tapping a tile opens
 * CreationImage_Display, which shares the file through a content URI and deletes it, and the grid
 * reloads when that screen returns. The promo link and the home button are also checked.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import app.listener.adapter.CreationImageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CreationsTest extends ScreenTestBase {

    static File save(String name, Bitmap.CompressFormat format) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Face_Wrap_Photo");
        // The same folder the editor saves into; mkdirs is harmless when it already exists.
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Every saved file holds the 300 by 300 striped picture at quality 100 in the given
            // format.
            EditorTest.stripes().compress(format, 100, out);
        }
        return file;
    }

    /** The creations screen over two saved pictures, a tiny one and a text file. */
    static My_Creation_Wrap open() throws Exception {
        save("20260101_100000.jpeg", Bitmap.CompressFormat.JPEG);
        save("20260101_110000.png", Bitmap.CompressFormat.PNG);
        // notes.txt gets PNG data under a .txt name, and tiny.jpg in the same folder gets 100 zero
        // bytes; neither may reach the grid.
        try (OutputStream out = new FileOutputStream(new File(save("notes.txt", Bitmap.CompressFormat.PNG).getParent(), "tiny.jpg"))) {
            out.write(new byte[100]);
        }
        return Robolectric.buildActivity(My_Creation_Wrap.class).setup().get();
    }

    @Test
    public void gridListsTheSavedPicturesEachLoadedFromItsFile() throws Exception {
        My_Creation_Wrap creations = open();
        // Two of the four files appear, and every listed path ends in .jpeg or .png, so the .txt
        // file and tiny.jpg are skipped.
        assertEquals(2, creations.creationGrid.getAdapter().getCount());
        assertTrue(CreationImageAdapter.paths.stream().allMatch(path -> path.endsWith(".jpeg") || path.endsWith(".png")));
        // A tile's picture may arrive after setup, so the test waits until the first tile's
        // ImageView has a drawable.
        idleUntil(() -> creations.creationGrid.getChildCount() > 0
                && ((ImageView) creations.creationGrid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void tappedTileOpensSharesAndDeletes() throws Exception {
        My_Creation_Wrap creations = open();
        idleUntil(() -> creations.creationGrid.getChildCount() == 2);
        // Taps the second tile; its launch is started for result so that the grid can react when
        // the display screen returns.
        creations.creationGrid.getChildAt(1).findViewById(R.id.image).performClick();
        Intent open = shadowOf(creations).getNextStartedActivityForResult().intent;
        String path = CreationImageAdapter.paths.get(1);
        // The display screen receives, as the filepath extra, the path at index 1 of
        // CreationImageAdapter.paths.
        assertEquals(path, open.getStringExtra("filepath"));
        shadowOf(app()).clearNextStartedActivities();

        CreationImage_Display display = Robolectric.buildActivity(CreationImage_Display.class, open).setup().get();
        idleUntil(() -> display.imageView.getDrawable() != null);
        display.shareButton.performClick();
        Intent chooser = nextStarted();
        // The share goes through a chooser whose wrapped intent carries the picture's content URI;
        // reading that URI back gives the 300-pixel-wide picture.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            assertEquals(300, BitmapFactory.decodeStream(in).getWidth());
        }

        // Delete removes the file from disk and closes the display screen.
        display.deleteButton.performClick();
        assertFalse(new File(path).exists());
        assertTrue(display.isFinishing());
        // Even a RESULT_CANCELED return makes the grid reload, now with one entry.
        shadowOf(creations).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(1, creations.creationGrid.getAdapter().getCount());
    }

    @Test
    public void homeAndPromoLinkOpenTheirPages() throws Exception {
        loadSettings();
        // Earlier launches are cleared so that nextStarted sees only the launches made after this
        // point.
        shadowOf(app()).clearNextStartedActivities();
        My_Creation_Wrap creations = open();
        creations.promoLayout.performClick();
        Intent link = nextStarted();
        // The promo link opens in one fixed browser package, with the games page as the intent
        // data.
        assertEquals("com.android.chrome", link.getPackage());
        assertEquals("https://localads.example/games", link.getData().toString());

        // The display screen can also be opened directly with filepath and position extras,
        // without going through the grid.
        Intent open = new Intent().putExtra("filepath", CreationImageAdapter.paths.get(0)).putExtra("position", 0);
        CreationImage_Display display = Robolectric.buildActivity(CreationImage_Display.class, open).setup().get();
        display.findViewById(R.id.home).performClick();
        // Home leads to the GalleryCreation screen.
        assertEquals(".GalleryCreation", screen(nextStarted()));
    }
}
