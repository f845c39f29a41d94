/*
 * Static helpers that each run a short, fixed sequence of steps. They join strings and numbers,
 * add PointF or PathState objects to lists and maps owned by the caller, write log lines, and wrap
 * single calls into camera, map, media and analytics library APIs. The methods share no state. Any
 * list, map or builder passed in is changed in place. Several methods change their arguments and
 * then return a new, empty object that has nothing to do with those arguments. No method checks
 * for null, so a null collection, item or builder throws a NullPointerException on first use.
 */
package app.helper;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.dotools.umlibrary.UMPostUtils;
import com.google.android.exoplayer2.Format;
import com.vallelia.watermark.camera.activity.MainActivity;
import com.vallelia.watermark.camera.puzzle.bean.TemplateItem;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.debug.UMLogUtils;

import app.data.StringPair;
import app.map.core.ErrorLogger;
import app.puzzle.path.PathState;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CommonHelpers {

    /**
     * Appends the prefix, the decimal value, then the suffix, so ("id=", 42L, ";") yields a
     * builder holding "id=42;". The builder is returned unfinished, so the caller can keep
     * appending.
     */
    public static StringBuilder buildWithLong(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(value).append(suffix);
        return sb;
    }

    public static StringBuilder buildPair(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first).append(second);
        return sb;
    }

    public static StringBuilder buildTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Only the list is changed, by adding one point. The returned HashMap is new and empty.
     */
    public static java.util.HashMap addPointReturnMap(float x, float y, java.util.ArrayList list) {
        list.add(new PointF(x, y));
        return new java.util.HashMap();
    }

    /**
     * Any value already mapped to key is replaced by the new point. The list returned is whatever
     * item.getPhotoItemList() gives back.
     */
    public static List mapPointToPhotoList(float x, float y,
            HashMap map, PointF key, TemplateItem item) {
        map.put(key, new PointF(x, y));
        return item.getPhotoItemList();
    }

    public static void addPoint(float x, float y, ArrayList list) {
        PointF pointF = new PointF(x, y);
        list.add(pointF);
    }

    /**
     * The point is added before the photo, so if adding to the photo list throws, the point has
     * already been added.
     */
    public static void addPointAndPhoto(float x, float y,
            ArrayList list, TemplateItem item, PathState photo) {
        PointF pointF = new PointF(x, y);
        list.add(pointF);
        item.getPhotoItemList().add(photo);
    }

    public static void putPoint(float x, float y, HashMap map, PointF key) {
        PointF pointF = new PointF(x, y);
        map.put(key, pointF);
    }

    /**
     * The new SurfaceConfig goes into combination, but the list receives extra, not combination.
     * The returned SurfaceCombination is new and empty.
     */
    public static SurfaceCombination addSurfaceConfigToCombination(
            SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size,
            SurfaceCombination combination, ArrayList list, SurfaceCombination extra) {
        combination.addSurfaceConfig(SurfaceConfig.create(type, size));
        list.add(extra);
        return new SurfaceCombination();
    }

    /**
     * capacity only sets the builder's starting size and does not limit the message. The line is
     * logged at warning level under tag.
     */
    public static void logWarning(int capacity,
            String msg, int arg, String tag) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(msg).append(arg);
        Log.w(tag, sb.toString());
    }

    /**
     * msg is the expression text placed in the NullPointerException that Intrinsics throws if the
     * application context is null. The event is sent only after that check passes.
     */
    public static void reportEvent(MainActivity activity, String msg,
            UMPostUtils utils, String event) {
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, msg);
        utils.onEvent(context, event);
    }

    /**
     * Appending e uses its toString, which gives the class name and message but not the stack
     * trace.
     */
    public static void logErrorException(String msg, Exception e, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg).append(e);
        Log.e(tag, sb.toString());
    }

    /**
     * Same output as logErrorException, but accepts any Throwable, including Errors.
     */
    public static void logErrorThrowable(String msg, Throwable t, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg).append(t);
        Log.e(tag, sb.toString());
    }

    public static void appendWithChar(StringBuilder sb,
            String prefix, char ch, String suffix) {
        sb.append(prefix);
        sb.append(ch);
        sb.append(suffix);
    }

    public static void appendWithLong(StringBuilder sb,
            String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    public static void appendFourParts(StringBuilder sb,
            String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * sb is neither cleared before nor after the call. Any text it already held is logged along
     * with the trace, and the trace stays in sb afterward. msg is passed as TbsLog's first
     * argument.
     */
    public static void logStackTrace(Throwable t, StringBuilder sb, String msg) {
        String trace = android.util.Log.getStackTraceString(t);
        sb.append(trace);
        TbsLog.i(msg, sb.toString());
    }

    /**
     * The exception is logged first and then returned, not thrown. The caller has to throw it.
     */
    public static AMapException logAndCreateException(JSONException e,
            String tag, String prefix, String message) {
        ErrorLogger.log(e, tag, prefix);
        return new AMapException(message);
    }

    public static Format.Builder createFormatWithId(int id) {
        Format.Builder builder = new Format.Builder();
        builder.setId(id);
        return builder;
    }

    /**
     * Same steps as addPointAndPhoto. The returned PathState is new and not added anywhere.
     */
    public static PathState addPointAndPhotoItem(float x, float y,
            ArrayList list, TemplateItem item, PathState photoItem) {
        PointF pointF = new PointF(x, y);
        list.add(pointF);
        item.getPhotoItemList().add(photoItem);
        return new PathState();
    }

    /**
     * Only the item's photo list grows. The returned PathState is a separate new instance.
     */
    public static PathState addPhotoItem(TemplateItem item, PathState photoItem) {
        item.getPhotoItemList().add(photoItem);
        return new PathState();
    }

    public static PathState addPhotoToList(List list, PathState photoItem) {
        list.add(photoItem);
        return new PathState();
    }

    /**
     * a is in radians. For example, a = π/2, b = 2, c = 1 gives 1·2 + 1 = 3.
     */
    public static double sinScaleOffset(double a, double b, double c) {
        double sin = Math.sin(a);
        return sin * b + c;
    }

    /**
     * Subtracts a, scales by b, then shifts by c. For example, x = 5, a = 1, b = 2, c = 3 gives
     * 4·2 + 3 = 11.
     */
    public static float linearMap(float x, float a, float b, float c) {
        return (x - a) * b + c;
    }

    /**
     * entry is added to the list. The new pair built from key and value is only returned, not
     * added.
     */
    public static StringPair addAndCreateEntry(List list, StringPair entry, String key, String value) {
        list.add(entry);
        return new StringPair(key, value);
    }

    public static String buildStringWithInt(int capacity, String prefix, int value) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix).append(value);
        return builder.toString();
    }

    /**
     * Alternates strings and ints with no separators, so ("w", 3, "h", 4) gives "w3h4".
     */
    public static String buildStringFromFive(int capacity,
            String a, int b, String c, int d) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(a).append(b).append(c).append(d);
        return builder.toString();
    }

    public static String buildStringWithLong(int capacity, String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix).append(value).append(suffix);
        return builder.toString();
    }

    public static String buildStringFromFour(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        // RecyclerView.exceptionLabel is package-private: the same label from its public parts
        String label = " " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext();
        // The returned string holds everything in sb, including text it had before the label was
        // appended.
        sb.append(label);
        return sb.toString();
    }

    /**
     * String concatenation turns a null s into "null", so (null, 5) gives "null5". The other
     * concat helpers below behave the same way.
     */
    public static String concatInt(String s, int value) {
        return s + value;
    }

    public static String concatIntSuffix(String s, int value, String suffix) {
        return s + value + suffix;
    }

    public static String concatLong(String s, long value) {
        return s + value;
    }

    public static String concatUri(String s, Uri value) {
        return s + value;
    }

    /**
     * String.valueOf turns a null s into "null", which counts as length 4. For example, ("abc", 2)
     * gives 3 + 2 = 5.
     */
    public static int lengthPlusOffset(String s, int offset) {
        return String.valueOf(s).length() + offset;
    }

    public static String concatFragment(String s, Fragment fragment, String suffix) {
        return s + fragment + suffix;
    }

    public static String concatObject(String s, Object obj) {
        return s + obj;
    }

    public static String concatTwo(String s, String t) {
        return s + t;
    }

    public static String concatThree(String s, String t, String u) {
        return s + t + u;
    }

    /**
     * The url is changed by UMLogUtils.makeUrl before it is appended, and sb keeps the result.
     */
    public static String appendUrl(String url, StringBuilder sb) {
        String made = UMLogUtils.makeUrl(url);
        sb.append(made);
        return sb.toString();
    }

    /**
     * Returns the builder's whole contents, not only the two parts appended here.
     */
    public static String appendIntAndReturn(StringBuilder builder, int value, String tag) {
        builder.append(value);
        builder.append(tag);
        return builder.toString();
    }

    public static String appendTwoAndReturn(StringBuilder builder, String prefix, String tag) {
        builder.append(prefix);
        builder.append(tag);
        return builder.toString();
    }

    public static String appendThreeAndReturn(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * A new StringBuffer is created on each call, so callers never share one through this method.
     */
    public static StringBuffer newStringBuffer(String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        return buffer;
    }

    public static StringBuilder newBuilderFromFour(int capacity, String a, String b, String c, String d) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(a).append(b).append(c).append(d);
        return builder;
    }

    /**
     * The int arithmetic wraps on overflow without error. For example, "a" has hash 97, so ("a",
     * 3, 31) gives (97 + 3)·31 = 3100.
     */
    public static int hashMix(String text, int value, int multiplier) {
        return (text.hashCode() + value) * multiplier;
    }

    public static StringBuilder newBuilderOf(String value) {
        return new StringBuilder().append(value);
    }

    /**
     * For example, ("size:", 8, "px") yields a builder holding "size:8px", which the caller can
     * keep extending.
     */
    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
