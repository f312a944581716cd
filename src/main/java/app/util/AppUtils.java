/*
 * Static helpers that join strings, append to StringBuilders, log exceptions and forward to other
 * classes. None keeps state. A capacity argument only presizes the StringBuilder and never limits
 * the result.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.infoevents.e_2;

import d.d.b.c.b.k.i;
import d.d.b.c.e.a.l02;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {
    /**
     * String.valueOf turns null into "null", so a null text counts as 4; for example, "abc" with
     * offset 2 gives 5.
     */
    public static int stringLengthOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * Passes message and cause to i.c, then returns a new RemoteException that carries neither of
     * them.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        i.c(message, cause);
        return new RemoteException();
    }

    /**
     * Recycles the parcel after reading one strong binder, so the caller must not use the parcel
     * afterwards.
     */
    public static d.d.b.c.c.a readBinderInterface(Parcel parcel) {
        d.d.b.c.c.a binder = d.d.b.c.c.a.a_2.a(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    public static String concatWithCapacity(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Joins the four parts in argument order; for example, (0, "w=", 3, " h=", 4) gives "w=3 h=4".
     */
    public static String concatFiveWithCapacity(int capacity, String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String concatThreeWithCapacity(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .append(third)
                .toString();
    }

    /**
     * Appends "null" when no layout manager is set, and returns the whole builder text, not just
     * the added part.
     */
    public static String appendRecyclerLayoutInfo(RecyclerView view, StringBuilder builder) {
        builder.append(view.getLayoutManager());
        return builder.toString();
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Changes the caller's builder and returns its full contents, including anything it held
     * before.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first );
        builder.append(second );
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String  extra) {
        builder.append(parser.getPositionDescription());
        builder.append(extra );
        return builder.toString();
    }

    /**
     * Returns the builder itself rather than a String, so the caller can keep appending.
     */
    public static StringBuilder buildStringBuilder(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity)
                    .append(first)
                    .append( second)
                    .append( third)
                    .append( fourth);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildStringBuilderWithInts(String first, int firstNumber, String second, int secondNumber, String third) {
        return new StringBuilder()
                .append(first )
                .append(firstNumber )
                .append(second )
                .append(secondNumber )
                .append(third );
    }

    /**
     * The logged message is everything already in builder followed by e.toString().
     */
    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        Log.e(tag, builder.toString());
    }

    /**
     * Calls i.c on value with valueName and on item with itemName before the put; the map gets
     * entry under key, not item.
     */
    public static void putChecked(String value, String valueName, l02 item, String itemName, LinkedHashMap map, String key, l02 entry) {
        i.c(value, valueName);
        i.c(item, itemName);
        map.put(key, entry);
    }

    public static void showError(Throwable error, Context context) {
        new e_2(error)
                .a(context);
    }
}
