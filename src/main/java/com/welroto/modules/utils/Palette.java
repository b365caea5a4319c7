/*
 * Tints a view's background with a ColorStateList built from four color resources, one for each
 * state set, and gives floating action buttons a default set of colors.
 */
package com.welroto.modules.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.welroto.R;

public final class Palette {

    private Palette() {}

    public static void applyDefaultColors(FloatingActionButton fab) {
        // The defaults use the normal background for the enabled, unchecked and pressed entries,
        // so only the disabled state looks different.
        applyColorStateList(fab,
                R.color.fab_background_normal, R.color.fab_background_disable, R.color.fab_background_normal,
                R.color.fab_background_normal);
    }

    public static void applyColorStateList(View view, int enabledColor, int disabledColor,
                                           int isCheckedColor, int isPressed) {
        // Each state set is paired with the color at the same index in colors, and ColorStateList
        // uses the first set that matches the view's current state, so their order matters.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},    // enabled
                new int[]{-android.R.attr.state_enabled},   // disabled
                new int[]{-android.R.attr.state_checked},   // unchecked
                new int[]{android.R.attr.state_pressed}     // pressed
        };

        final Context context = view.getContext();
        int[] colors = new int[]{
                ContextCompat.getColor(context, enabledColor),
                ContextCompat.getColor(context, disabledColor),
                ContextCompat.getColor(context, isCheckedColor),
                ContextCompat.getColor(context, isPressed)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        ViewCompat.setBackgroundTintList(view, colorStateList);
    }
}
