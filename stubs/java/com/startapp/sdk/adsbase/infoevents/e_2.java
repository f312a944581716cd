package com.startapp.sdk.adsbase.infoevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's error info event (obfuscated name, not served): a(context) reports the
 * error, here to the log.
 */
public class e_2 {
    public final Throwable error;

    public e_2(Throwable error) {
        this.error = error;
    }

    public void a(Context context) {
        Log.e("StartAppInfoEvent", context.getPackageName() + ": " + error, error);
    }
}
