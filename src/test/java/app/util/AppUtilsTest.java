/*
 * Fixes the behaviour of the AppUtils helpers under Robolectric: length and concatenation helpers,
 * helpers that append to a caller's StringBuilder and return its text, a checked map insert, and
 * reading a binder from a Parcel and creating a remote exception. The expected values double as
 * worked examples of each helper.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.util.Log;
import android.util.Xml;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.d.b.c.e.a.l02;

import java.io.StringReader;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void stringHelpersGiveWhatTheirCommentsSay() {
        // The offset is added to the length: "abc" with 2 gives 5, and null counts as the four
        // characters of "null", giving 6.
        assertEquals(5, AppUtils.stringLengthOffset("abc", 2));
        assertEquals(6, AppUtils.stringLengthOffset(null, 2));
        // The leading number does not show in the text: 16 with "id=" and 7 gives "id=7".
        assertEquals("id=7", AppUtils.concatWithCapacity(16, "id=", 7));
        assertEquals("w=4 h=3", AppUtils.concatFiveWithCapacity(32, "w=", 4, " h=", 3));
        // A capacity of 1, below the result's length of 3, still yields all of "abc".
        assertEquals("abc", AppUtils.concatThreeWithCapacity(1, "a", "b", "c"));
        // Null parts are written as the text null, as in plain string concatenation.
        assertEquals("nullnull", AppUtils.concatUri(null, null));
        assertEquals("a-b", AppUtils.concatThree("a", "-", "b"));
        // The leading 4 does not appear in the output, only the four strings do, and the result is
        // a builder that can still be appended to.
        assertEquals("abcd", AppUtils.buildStringBuilder(4, "a", "b", "c", "d").append("").toString());
        // Ints are written in decimal between the strings: x, 1, y, 2, z gives x1y2z.
        assertEquals("x1y2z", AppUtils.buildStringBuilderWithInts("x", 1, "y", 2, "z").toString());
    }

    @Test
    public void builderHelpersChangeTheCallersBuilder() throws Exception {
        StringBuilder builder = new StringBuilder("a");
        AppUtils.appendTwo(builder, "b", "c");
        // appendTwo changes the builder it is given: the first call leaves "abc", and the second
        // adds "de" and returns the whole text.
        assertEquals("abcde", AppUtils.appendTwo(builder, "d", "e"));

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager layout = new LinearLayoutManager(RuntimeEnvironment.getApplication());
        view.setLayoutManager(layout);
        StringBuilder info = new StringBuilder("layout ");
        // The LayoutManager's toString is appended to the caller's builder, and the next check
        // confirms the builder itself changed.
        assertEquals("layout " + layout, AppUtils.appendRecyclerLayoutInfo(view, info));
        assertEquals("layout " + layout, info.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // Moves the parser onto the <a/> start tag so that it has a position to describe.
        parser.next();
        String message = AppUtils.appendParserPosition(parser, new StringBuilder(), " here");
        // Only the prefix (the position description) and the suffix are checked, not the text
        // between them.
        assertTrue(message, message.startsWith(parser.getPositionDescription()) && message.endsWith(" here"));

        // The message logged at error level under the given tag is the builder's text followed by
        // the exception's toString.
        AppUtils.logException(new IllegalStateException("boom"), new StringBuilder("failed: "), "tag");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("tag").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("failed: java.lang.IllegalStateException: boom", item.msg);
    }

    @Test
    public void putCheckedStoresTheLastArgumentOnlyWhenBothChecksPass() {
        LinkedHashMap<String, l02> map = new LinkedHashMap<>();
        l02 entry = new l02();
        // Both checked arguments are non-null here, so the last argument is stored under "key".
        AppUtils.putChecked("v", "value", new l02(), "item", map, "key", entry);
        assertSame(entry, map.get("key"));
        try {
            // A null third argument throws NullPointerException with the name that follows it,
            // "item", as its message.
            AppUtils.putChecked("v", "value", null, "item", map, "other", entry);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("item", expected.getMessage());
        }
        // The map still holds one entry, so a failed check stores nothing.
        assertEquals(1, map.size());
    }

    @Test
    public void binderAndErrorHelpers() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinds so readBinderInterface reads the binder just written; asBinder must give back
        // the same object.
        parcel.setDataPosition(0);
        assertSame(binder, AppUtils.readBinderInterface(parcel).asBinder());
        // The returned exception's message is null even though a message and a cause were passed
        // in.
        assertNull(AppUtils.createRemoteException("message", new Exception("cause")).getMessage());
    }
}
