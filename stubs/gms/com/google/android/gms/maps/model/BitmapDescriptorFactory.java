// Stand-in for play-services-maps' BitmapDescriptorFactory (the served one needs the Google Play services app).
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private static Context context;

    private BitmapDescriptorFactory() {
    }

    /** Called by MapsInitializer.initialize and MapView, as the real factory is set up by them. */
    public static synchronized void init(Context appContext) {
        context = appContext;
    }

    /** Copies the bitmap: callers may recycle theirs afterwards. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        Context c;
        synchronized (BitmapDescriptorFactory.class) {
            c = context;
        }
        if (c == null) {
            throw new NullPointerException("IBitmapDescriptorFactory is not initialized");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not a bitmap resource: " + resourceId);
        }
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    /** A round pin of the given hue (0..360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        int size = Math.round(24 * Resources.getSystem().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.8f, 0.9f}));
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return new BitmapDescriptor(bitmap);
    }
}
