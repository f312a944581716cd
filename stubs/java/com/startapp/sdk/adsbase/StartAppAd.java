package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's interstitial (not served): there is no network, so showing an ad only
 * logs and the screen underneath goes on.
 */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Only logs. No interstitial appears, unlike the real showAd.
     */
    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial shown over " + context.getClass().getSimpleName());
    }
}
