/*
 * Converts dp to pixels with the density of a given Context, and separately caches the system
 * display density once when the class loads.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.text.StringDecoder;

/**
 * @description: 显示工具类
 */
public class DisplayUtil {

    public static final String keyF = StringDecoder.decode("");
    public static final String keyE = StringDecoder.decode("");

    public static final String keyB = StringDecoder.decode("");
    public static final String keyG = StringDecoder.decode("");

    public static final String keyD = StringDecoder.decode("");

    public static Boolean cachedFlag = null;
    // 固有属性
    public static final float density;

    static {
        // Resources.getSystem() supplies system-level metrics rather than those of any particular
        // app context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
    }


    public static int dpToPx(Context context, int dp) {
        // Uses the context's density, not the cached field; adding 0.5 before truncating rounds
        // positive values to nearest, e.g. density 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
        return ((int) ((getDensity(context) * dp) + 0.5));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
