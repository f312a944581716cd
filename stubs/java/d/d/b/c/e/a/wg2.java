package d.d.b.c.e.a;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads' AdLoader builder (obfuscated name, not served): a(listener)
 * adds the native-ad listener, p0() gives the built loader that AdLoader runs.
 */
public class wg2 {
    public final String adUnitId;
    public x4 listener;

    public wg2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(x4 listener) throws RemoteException {
        this.listener = listener;
    }

    public wg2 p0() throws RemoteException {
        return this;
    }
}
