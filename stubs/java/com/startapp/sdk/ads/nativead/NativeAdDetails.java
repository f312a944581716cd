package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

/**
 * Stand-in for StartApp's NativeAdDetails (not served): one loaded native ad.
 */
public class NativeAdDetails {
    public final String title;
    public final Bitmap imageBitmap;

    public NativeAdDetails(String title, Bitmap imageBitmap) {
        this.title = title;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
