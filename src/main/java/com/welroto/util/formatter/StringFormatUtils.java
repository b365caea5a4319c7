/*
 * Parses an HTML string into a styled Spanned. On Nougat and newer it uses the call that takes
 * flags, in legacy mode; on older versions it uses the single-argument call.
 */
package com.welroto.util.formatter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;

import com.welroto.util.BuildUtils;

public class StringFormatUtils {

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        if (BuildUtils.isAtLeastNougat()){
            return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
