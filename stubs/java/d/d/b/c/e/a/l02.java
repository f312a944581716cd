package d.d.b.c.e.a;

/**
 * Stand-in for a Google Mobile Ads value type (obfuscated name, not served) that AppUtils puts in
 * maps.
 */
public class l02 {
}
