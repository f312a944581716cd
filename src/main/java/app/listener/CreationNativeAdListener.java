/*
 * Relays native ad callbacks to the creation screen; only a successful load acts, binding the ad
 * the screen holds, and every other callback does nothing.
 */
package app.listener;

import com.lannora.maniphotofacemaker.My_Creation_Wrap;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class CreationNativeAdListener  implements NativeAdListener {

    public final My_Creation_Wrap wrap;

    public CreationNativeAdListener(My_Creation_Wrap wrap) {
        this.wrap = wrap;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Compares by reference, so a load for any other ad object, or one arriving while
        // fbNativeAd is null, is ignored.
        if (wrap.fbNativeAd != null && wrap.fbNativeAd == ad) {
            wrap.bindFacebookAd(wrap.fbNativeAd);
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
