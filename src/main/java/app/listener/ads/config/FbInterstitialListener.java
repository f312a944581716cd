package app.listener.ads.config;

import android.content.Intent;

import com.lannora.maniphotofacemaker.LocalAd.Splace_Activity;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial callbacks for the splash screen: the ad is shown once loaded, and the
 * start screen opens when it is closed or fails.
 */
public class FbInterstitialListener implements InterstitialAdListener {

    public final Splace_Activity activity;

    public FbInterstitialListener(Splace_Activity activity) {
        this.activity = activity;
    }

    /**
     * The splash finishes after starting the start screen, so back does not return to it.
     */
    public void openStart() {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown as soon as it loads, so the splash stays up until it is dismissed or
        // fails.
        activity.interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openStart();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A failure goes straight on to the start screen, just as a dismissal does.
        openStart();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
