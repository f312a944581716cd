/*
 * Relays native ad callbacks to the gallery screen; a successful load of the ad it holds is
 * inflated into the screen, and the other callbacks do nothing.
 */
package app.listener;

import com.lannora.maniphotofacemaker.GalleryCreation;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class GalleryNativeAdListener implements NativeAdListener {

    public final GalleryCreation creation;

    public GalleryNativeAdListener(GalleryCreation activity) {
        creation = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference check: loads for a replaced ad, or ones arriving while fbNativeAd is null, are
        // skipped.
        if(creation.fbNativeAd != null && creation.fbNativeAd ==ad) {
            creation.inflateFbNativeAd(creation.fbNativeAd);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
