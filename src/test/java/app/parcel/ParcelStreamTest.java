/*
 * Checks ParcelStream's field framing on a real Parcel. written() builds two fields, the first
 * holding a nested stream, and the tests read them back. The tests show that lookups by id only
 * move forward and that a nested stream stays inside its field.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

    /** Field 1 holds a nested stream with field 1 "inner"; field 2 holds "after". */
    static Parcel written() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeFieldHeader(1);
        ParcelBase nested = out.createNested();
        nested.writeFieldHeader(1);
        // The payload goes straight onto the parcel between the header and finishField; the stream
        // only frames it.
        parcel.writeString("inner");
        nested.finishField();
        out.writeFieldHeader(2);
        parcel.writeString("after");
        out.finishField();
        // Rewinds so that a new reader starts at the first header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void fieldsAreFoundByIdAndReadBack() {
        ParcelStream in = new ParcelStream(written());
        assertTrue(in.hasField(2));
        assertEquals("after", in.readString());
    }

    @Test
    public void absentOrPassedIdsAnswerFalse() {
        ParcelStream in = new ParcelStream(written());
        assertFalse(in.hasField(3));
        in = new ParcelStream(written());
        assertTrue(in.hasField(2));
        // Once field 2 is found, field 1 lies behind the read position and is reported as absent.
        assertFalse(in.hasField(1));
    }

    @Test
    public void nestedStreamReadsInsideItsRegion() {
        ParcelStream in = new ParcelStream(written());
        assertTrue(in.hasField(1));
        ParcelBase nested = in.createNested();
        assertTrue(nested.hasField(1));
        assertEquals("inner", nested.readString());
        // The nested stream ends where outer field 1 ends, so outer field 2 is not visible from
        // it.
        assertFalse(nested.hasField(2));
        // The outer stream resumes after the nested region and still finds field 2.
        assertTrue(in.hasField(2));
        assertEquals("after", in.readString());
    }
}
