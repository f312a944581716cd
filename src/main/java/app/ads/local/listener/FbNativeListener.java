package app.ads.local.listener;

import com.lannora.maniphotofacemaker.LocalAd.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Facebook native ad callbacks for the start screen; only the loaded event is acted on.
 */
public class FbNativeListener implements NativeAdListener {

    public final StartActivity activity;

    public FbNativeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad the screen still holds is bound; callbacks for stale ads are skipped.
        if (activity.facebookNativeAd != null && activity.facebookNativeAd == ad) {
            // The held field is passed rather than the callback argument. The check above makes
            // them the same object.
            activity.populateFacebookNativeAd(activity.facebookNativeAd);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * A failed load leaves the screen's native view unbound, and no new load is started here.
     */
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
