package d.d.b.c.e.a;

/**
 * Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated name, not served).
 */
public class sa {
}
