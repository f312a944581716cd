package d.d.b.c.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' IObjectWrapper (obfuscated name, not served): a binder
 * interface; a_2.a(binder) wraps a binder read from a Parcel, or gives null for none.
 */
public interface a extends IInterface {
    class a_2 {
        public static a a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof a) {
                return (a) local;
            }
            return new a() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
