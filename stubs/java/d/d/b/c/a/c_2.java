package d.d.b.c.a;

/**
 * Stand-in for Google Mobile Ads' AdListener (obfuscated name, not served): a() closed,
 * a(errorCode) failed to load, b() opened, c() left the app, d() loaded, e() clicked.
 */
public abstract class c_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
