package app.ads.local.listener;

import android.content.Intent;

import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial callbacks for the start screen: the impression is reported when the ad is
 * displayed, and once it is dismissed the next screen opens and the next ad is loaded.
 */
public class FbInterstitialListener implements InterstitialAdListener {

    public final StartActivity activity;

    public FbInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        activity.updateImpression();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, TapToStartActivity.class);
        // CLEAR_TOP: if a TapToStartActivity is already in the task, the screens above it are
        // closed instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // A new load starts on the same object. onAdLoaded does nothing, so the fresh ad is not
        // shown from here.
        activity.facebookInterstitialAd.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Errors are dropped. Nothing is retried, and navigation still happens only on dismissal.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
