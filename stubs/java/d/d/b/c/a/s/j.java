package d.d.b.c.a.s;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated name, not served): a plain headline;
 * j.a is the listener that receives a loaded ad.
 */
public class j {
    public final String headline;

    public j(String headline) {
        this.headline = headline;
    }

    public interface a {
        void a(j ad);
    }
}
