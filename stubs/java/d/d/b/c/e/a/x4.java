package d.d.b.c.e.a;

import d.d.b.c.a.s.j;

/**
 * Stand-in for Google Mobile Ads' wrapper of a native-ad listener (obfuscated name, not served).
 */
public class x4 {
    public final j.a listener;

    public x4(j.a listener) {
        this.listener = listener;
    }
}
