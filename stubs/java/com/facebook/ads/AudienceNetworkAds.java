package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook Audience Network's SDK entry point (not served): there is no network to
 * set up, so initialising only logs.
 */
public class AudienceNetworkAds {
    /**
     * Only logs, where the real call initialises the Audience Network SDK.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }
}
