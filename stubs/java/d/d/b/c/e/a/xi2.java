package d.d.b.c.e.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' MobileAds singleton (obfuscated name, not served): b() gives it,
 * a(context, appId, settings) initialises, here only logging.
 */
public class xi2 {
    private static final xi2 INSTANCE = new xi2();

    public static xi2 b() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        // Only logs; the real MobileAds initialises the SDK here.
        Log.i("MobileAds", "initialized with " + appId);
    }
}
