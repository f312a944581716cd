/*
 * Reads and writes a tagged field layout on an Android Parcel, where each field is an int size, an
 * int field id, then its payload. On writing, writeFieldHeader reserves a header and finishField
 * later patches in its size. On reading, hasField walks headers forward from position and skips
 * payloads by their stored size. createNested makes a child stream over the same parcel that
 * shares the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelBase {
    public final int startPosition;
    public final int endPosition;
    public final Parcel parcel;
    public final String indent;
    /**
     * Maps each written field id to the parcel offset of its header, so finishField can go back
     * and fill in the size.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * -1 means no field is open, so finishField does nothing until writeFieldHeader sets a real
     * id.
     */
    public int fieldId = -1;
    public int position = 0;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String indent,
                        ArrayMap<String, Method> readMethods,
                        ArrayMap<String, Method> writeMethods,
                        ArrayMap<String, Class> typeClasses) {
        super(readMethods, writeMethods, typeClasses);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public ParcelBase createNested() {
        // The child starts at the parcel's current point and ends at this stream's end if nothing
        // has been scanned yet, otherwise at the end of the last field hasField stepped over.
        return new ParcelStream(
                parcel, parcel.dataPosition(),
                (position == startPosition) ? endPosition : position,
                indent + "  ", readMethods, writeMethods, typeClasses);
    }

    @Override
    public void writeFieldHeader(int fieldId) {
        finishField();
        this.fieldId = fieldId;
        positions.put(fieldId, parcel.dataPosition());
        // Placeholder size, overwritten by finishField once the payload length is known.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    public int currentField = -1;

    @Override
    public boolean hasField(int fieldId) {
        // Because currentField persists between calls, asking again for the field already reached
        // returns true without reading.
        while (position < endPosition && currentField != fieldId) {
            // field ids are compared by their decimal string form
            if (String.valueOf(currentField).compareTo(String.valueOf(fieldId)) > 0) {
                // The ordering is lexicographic: with currentField 2 and fieldId 10, "2" sorts
                // after "10", so the search stops with false.
                return false;
            }
            parcel.setDataPosition(position);
            int size = parcel.readInt();
            currentField = parcel.readInt();
            // The stored size includes the two header ints, so position lands on the next header.
            position += size;
        }
        return currentField == fieldId;
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void finishField() {
        if (fieldId >= 0) {
            // write the size of the finished field into its header
            int offset = positions.get(fieldId);
            int pos = parcel.dataPosition();
            parcel.setDataPosition(offset);
            // For example, a header at offset 100 and a payload ending at 120 give size 20, which
            // covers both header ints and the payload.
            parcel.writeInt(pos - offset);
            parcel.setDataPosition(pos);
        }
    }

}
