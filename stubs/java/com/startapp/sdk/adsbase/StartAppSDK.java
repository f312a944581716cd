package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's SDK entry point (not served): initialising only logs.
 */
public class StartAppSDK {
    /**
     * Only logs. The appId and returnAds are ignored by this stub.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "initialized with " + appId);
    }
}
