package d.d.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.c.a.s.j;
import d.d.b.c.e.a.wg2;

/**
 * Stand-in for Google Mobile Ads' AdLoader (not served; the code also names it d_2): a(request)
 * delivers one native ad for the built loader's ad unit to its listener, on the main thread.
 */
public class AdLoader {
    public final wg2 loader;

    public AdLoader(Context context, wg2 loader) {
        this.loader = loader;
    }

    /**
     * The request is ignored, and exactly one ad always arrives.
     */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader.listener.listener.a(new j("Ad " + loader.adUnitId));
            }
        });
    }
}
