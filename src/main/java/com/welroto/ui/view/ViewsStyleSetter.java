package com.welroto.ui.view;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;

/**
 * Applies the common look of the legacy screens before their content is set.
 */
public final class ViewsStyleSetter {

    private ViewsStyleSetter() {
    }

    /**
     * Colors the status bar with the theme's dark primary color.
     */
    public static void applyStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue value = new TypedValue();
            if (activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimaryDark, value, true)) {
                activity.getWindow().setStatusBarColor(value.data);
            }
        }
    }

    public static void setActivityStyle(Activity activity) {
        applyStyle(activity);
    }
}
