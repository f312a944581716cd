package host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the device's media scanner behind MediaScannerConnection.scanFile: Robolectric's
 * own records the paths and never answers; this one enters each file's content in the MediaStore
 * and calls back with its content uri (null when the file can't be read), as the device does. Registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                out.write(Files.readAllBytes(new File(path).toPath()));
            } catch (IOException e) {
                context.getContentResolver().delete(uri, null, null);
                uri = null;
            }
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
