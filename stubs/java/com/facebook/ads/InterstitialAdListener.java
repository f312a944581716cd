package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener (not served).
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);
}
