package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdListener (not served).
 */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
