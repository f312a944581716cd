package d.d.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name, not served): a(unitId) sets
 * the ad unit, a(listener) the listener, a() tells whether an ad is loaded; its manager a loads
 * (a(request) -> listener d() on the main thread) and shows (c() -> b() opened, then a() closed).
 */
public class j {
    public final Manager a = new Manager();
    public String adUnitId;
    public c_2 listener;
    public boolean loaded;
    private final Handler main = new Handler(Looper.getMainLooper());

    public j(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public class Manager {
        public void a(AdRequest.Parameters request) {
            // Always reports a load, ignoring the request; the real InterstitialAd can fail to
            // load.
            main.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    listener.d();
                }
            });
        }

        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.b();
                    listener.a();
                }
            });
        }
    }
}
