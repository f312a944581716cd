package app.listener.ads.helper;

import android.content.Intent;

import com.lannora.maniphotofacemaker.GalleryCreation;
import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;

import d.d.b.c.a.c_2;

/**
 * AdMob interstitial callbacks for the tap-to-start screen: the impression is reported when the ad opens,
 * and once it is closed the next screen opens and the next ad is loaded.
 */
public class AdMobInterstitialListener extends c_2 {

    public final TapToStartActivity activity;

    public AdMobInterstitialListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent intent = new Intent(activity, GalleryCreation.class);
        // CLEAR_TOP: if a GalleryCreation is already in the task, the screens above it are closed
        // instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The next interstitial is requested only after navigation has started.
        TapToStartActivity.loadAdMobInterstitialFor(activity);
    }

    @Override
    public void b() {
        activity.sendImpression();
    }
}
