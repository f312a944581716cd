package com.startapp.sdk.ads.nativead;

/**
 * Stand-in for StartApp's NativeAdPreferences (not served): how many native ads to load and the
 * size of their images.
 */
public class NativeAdPreferences {
    public int adsNumber = 1;
    public int primaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    /**
     * Ignored: this stub always supplies bitmaps, whereas the real flag off leaves them
     * undownloaded.
     */
    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }
}
