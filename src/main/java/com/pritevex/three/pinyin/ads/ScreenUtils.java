/*
 * Reads the real metrics of the default display, system bars included, and turns them into pixel
 * and dp sizes.
 */
package com.pritevex.three.pinyin.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * A fresh DisplayMetrics is filled on every call, so each getter reads the display as it is
     * now.
     */
    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float px2dp(Context context, float px) {
        // Dividing by density converts pixels to dp: 1080 px at density 3.0 gives 360 dp.
        return px / metrics(context).density;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidthPx(context));
    }
}
