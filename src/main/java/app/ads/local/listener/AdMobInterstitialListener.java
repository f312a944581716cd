package app.ads.local.listener;

import android.content.Intent;

import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;

import d.d.b.c.a.c_2;

/**
 * AdMob interstitial callbacks for the start screen: the impression is reported when the ad opens,
 * and once it is closed the next screen opens and the next ad is loaded.
 */
public class AdMobInterstitialListener extends c_2 {

    public final StartActivity activity;

    public AdMobInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // CLEAR_TOP: if a TapToStartActivity is already in the task, the screens above it are
        // closed instead of another copy being stacked.
        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.loadAdMobInterstitial();
    }

    @Override
    public void b() {
        activity.updateImpression();
    }
}
