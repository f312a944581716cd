package d.d.b.c.b.k;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' checks and logging (obfuscated name, not served): a and c
 * throw NullPointerException with the given message when the checked value is null; d logs.
 */
public class i {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T c(T reference, Object message) {
        return a(reference, message);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
