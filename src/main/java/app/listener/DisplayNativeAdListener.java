/*
 * Relays native ad callbacks to the final image screen; only a successful load acts, registering
 * the ad the screen holds, and the other callbacks do nothing.
 */
package app.listener;

import com.lannora.maniphotofacemaker.DisplayFinalImage;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class DisplayNativeAdListener implements NativeAdListener {

    public final DisplayFinalImage image;

    public DisplayNativeAdListener(DisplayFinalImage image) {
        this.image = image;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference comparison: a callback for an ad other than the one held in facebookNativeAd,
        // or one arriving while it is null, is skipped.
        if (image.facebookNativeAd != null && image.facebookNativeAd == ad) {
            image.registerFacebookAd(image.facebookNativeAd);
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
