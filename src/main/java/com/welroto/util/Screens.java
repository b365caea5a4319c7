/*
 * Converts dp to whole pixels using the context's display metrics, and reads an activity's default
 * display width or height in pixels.
 */
package com.welroto.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class Screens {

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 gives 15 px, while 0.3 dp at density
        // 1.0 rounds to 0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // A fresh DisplayMetrics is filled on each call, so the value follows the current display
        // state such as rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
