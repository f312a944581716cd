package d.d.b.c.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' AdRequest and its Builder (not served; the code also names them
 * e_2 and e_2.a): a holds the request's parameters, where a(id) adds a test device.
 */
public class AdRequest {
    public final Parameters a;

    public AdRequest(Builder builder) {
        a = builder.a;
    }

    public static class Parameters {
        public final List<String> testDevices = new ArrayList<>();

        public void a(String testDevice) {
            testDevices.add(testDevice);
        }
    }

    public static class Builder {
        public final Parameters a = new Parameters();

        public AdRequest a() {
            return new AdRequest(this);
        }
    }
}
