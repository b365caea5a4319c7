/*
 * Looks up the resource id that a theme attribute points to.
 */
package com.welroto.util;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.util.TypedValue;

/** Resources named by theme attributes. */
public class Attrs {

    public static int resolveResourceId(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // 0 when the attribute does not resolve or holds no resource reference.
        return value.resourceId;
    }

    public static int getResourceId(Context context, @AttrRes int attr) {
        return resolveResourceId(context, attr);
    }
}
