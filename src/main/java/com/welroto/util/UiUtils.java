/*
 * Android view helpers. They show and hide the soft keyboard, toggle visibility, underline text,
 * force screen orientation from a configuration flag, check that an activity is still usable, and
 * size content from the screen height.
 */
package com.welroto.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class UiUtils {

    public static void requestFocusAndShowKeyboard(View view){
        if(view != null){
            // The keyboard is shown only when the view actually takes focus.
            if(view.requestFocus()){
                showKeyboard(view);
            }
        }
    }

    public static void showKeyboard(View view){
        if(view != null){
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                // SHOW_IMPLICIT marks the request as not coming directly from the user.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static void hideKeyboardForActivity(Activity activity) {
        // Falls back to the window's decor view when nothing has focus, since hiding only needs a
        // window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(activity, view);
        } else if (activity.getWindow() != null) {
            hideKeyboard(activity, activity.getWindow().getDecorView());
        }
    }

    public static void hideKeyboard(Context context, @NonNull View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboardForView(View shownView){
        hideKeyboard(shownView.getContext(), shownView);
    }

    public static void setUnderline(TextView textView) {
        if(textView == null) {
            return;
        }
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Returns whether the view exists, not whether its visibility changed.
     */
    public static boolean showView(View viewToShow) {
        if (viewToShow == null) return false;

        if (viewToShow.getVisibility() == View.GONE || viewToShow.getVisibility() == View.INVISIBLE) {
            viewToShow.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public static boolean hideViewGone(View viewToHide) {
        return hideView(viewToHide, true);
    }

    public static boolean hideView(View viewToHide, boolean goneInsteadOfInvisible) {
        if (viewToHide == null) return false;

        // Only a VISIBLE view changes, so an INVISIBLE view stays INVISIBLE even when GONE is
        // requested.
        if (viewToHide.getVisibility() == View.VISIBLE) {
            viewToHide.setVisibility(goneInsteadOfInvisible ? View.GONE : View.INVISIBLE);
        }
        return true;
    }

    public static void applyScreenOrientation(Activity activity) {
        if (!isActivityAlive(activity)) return;

        boolean landRequired = ConfigurationUtils.isLandscapeRequired();

        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // Portrait, undefined or square switches to landscape when landscape is required, and
        // landscape, undefined or square switches to portrait otherwise; an orientation that
        // already matches is left alone.
        if (landRequired && (currentOrientation == Configuration.ORIENTATION_PORTRAIT ||
                currentOrientation == Configuration.ORIENTATION_UNDEFINED ||
                currentOrientation == Configuration.ORIENTATION_SQUARE)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!landRequired && (currentOrientation == Configuration.ORIENTATION_LANDSCAPE ||
                currentOrientation == Configuration.ORIENTATION_UNDEFINED
                || currentOrientation == Configuration.ORIENTATION_SQUARE)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17 on, so older devices skip that check.
        return activity != null && !activity.isFinishing() &&
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public static int getAvailableHeight(Activity activity, int reservedSpace) {
        // Example: a screen height of 1800 with 100 reserved gives 1800 * 2 / 3 - 100 = 1100;
        // multiplying before dividing keeps the integer truncation small.
        return Screens.getScreenHeight(activity) * 2 / 3 - reservedSpace;
    }
}
