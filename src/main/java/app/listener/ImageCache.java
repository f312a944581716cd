/*
 * Static bitmaps and image dimensions shared process-wide; they start as null and 0.
 */
package app.listener;

import android.graphics.Bitmap;

public class ImageCache {

    public static Bitmap bitmap, finalBitmap;
    public static int imageHeight, imageWidth;
}
