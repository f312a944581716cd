package d.d.b.c.a;

/**
 * Stand-in for Google Mobile Ads' AdRequest and its Builder (not served; the code also names them
 * e_2 and e_2.a): a holds the request's parameters; a(id), which names a test device,
 * keeps nothing.
 */
public class AdRequest {
    public final Parameters a;

    public AdRequest(Builder builder) {
        a = builder.a;
    }

    public static class Parameters {
        public void a(String testDevice) {
        }
    }

    public static class Builder {
        public final Parameters a = new Parameters();

        public AdRequest a() {
            return new AdRequest(this);
        }
    }
}
