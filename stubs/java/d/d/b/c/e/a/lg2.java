package d.d.b.c.e.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' client registry (obfuscated name, not served): lg2.j.b.a(...)
 * starts an AdLoader builder for an ad unit.
 */
public class lg2 {
    public static final lg2 j = new lg2();
    public final Builders b = new Builders();

    public static class Builders {
        public wg2 a(Context context, String adUnitId, sa adapterCreator) {
            return new wg2(adUnitId);
        }
    }
}
