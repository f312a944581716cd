package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the Parcel field streams: the method and class caches shared with nested streams, and
 * the field operations each stream implements.
 */
public abstract class ParcelBase {
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Class> typeClasses;

    /**
     * The three maps are kept by reference, so a nested stream given the same maps shares whatever
     * either one caches.
     */
    public ParcelBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods,
                      ArrayMap<String, Class> typeClasses) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.typeClasses = typeClasses;
    }

    public abstract ParcelBase createNested();

    public abstract void writeFieldHeader(int fieldId);

    public abstract boolean hasField(int fieldId);

    public abstract String readString();

    public abstract void finishField();
}
