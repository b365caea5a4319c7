package com.welroto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/** Marker icons drawn from drawables at a size in dp. */
public class GoogleMapsMarkerUtils {

    /** Icon of {@code sizeDp} dp height, width in the drawable's proportion. */
    public static Bitmap getMarkerBitmap(Context context, @DrawableRes int drawableId, double sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int height = Math.max(1, Screens.dpToPx(context, (float) sizeDp));
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int width = intrinsicHeight > 0 ? Math.max(1, height * drawable.getIntrinsicWidth() / intrinsicHeight) : height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Icon sized to the camera zoom: full size at zoom 16 and more, smaller further out. */
    public static Bitmap getMarkerBitmapForZoom(Context context, @DrawableRes int drawableId, float zoom) {
        double scale = Math.max(0.4, Math.min(1.0, zoom / 16.0));
        return getMarkerBitmap(context, drawableId, 30.0 * scale);
    }

    /** The drawable's own size times {@code scale}. */
    public static Bitmap getScaledBitmap(Context context, @DrawableRes int drawableId, double scale) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return scaleBitmap(bitmap, scale);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double scale) {
        int width = Math.max(1, (int) Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
