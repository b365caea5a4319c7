/*
 * Loads, rotates, scales, crops, compresses and captures bitmaps. Both load methods read an image,
 * rotate it through rotateByExif or rotateIfNeeded, which both end in rotateBitmapMatrix, and then
 * shrink it by the display density. rotateBitmapMatrix recycles its input when it makes a new
 * bitmap, so afterwards a caller may use only the returned bitmap. The circle helpers either wrap
 * a bitmap in CircularBitmapDrawable or draw it into a new square bitmap.
 */
package com.welroto.util.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.welroto.util.PrinterLog;

import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * Each side is divided by density: on a 2.0 screen 2000x1500 becomes 1000x750. If any step
     * throws, the bitmap reached so far is returned, which may be null or unscaled.
     */
    public static Bitmap loadScaledBitmap(Uri imageUri, Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            bitmap = rotateByExif(bitmap, imageUri, context);
            if (bitmap != null) {
                return Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() / context.getResources().getDisplayMetrics().density),
                    (int) (bitmap.getHeight() / context.getResources().getDisplayMetrics().density),
                    false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes from the URI's file path rather than through a content resolver, rotates by the
     * given degrees and scales by density; returns null when decoding fails.
     */
    public static Bitmap loadRotatedBitmapFile(Uri imageUri, int rotateTo, Context context) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(imageUri.getPath());

            bitmap = rotateIfNeeded(bitmap, rotateTo);
            if (bitmap != null) {
                return Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() / context.getResources().getDisplayMetrics().density),
                    (int) (bitmap.getHeight() / context.getResources().getDisplayMetrics().density),
                    false);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable toCircularDrawable(Bitmap bitmap) {
        if (bitmap != null) {
            // The whole bitmap is kept; the oval shape is applied at draw time.
            return new CircularBitmapDrawable(bitmap);
        } else {
            PrinterLog.logFormatted("Передано пустое изображение", new Object[0]);
            return null;
        }
    }

    /**
     * Crops a centered square and paints it as an anti-aliased circle: a 400x300 source gives size
     * 300, offsets x 50 and y 0, and radius 150.
     */
    public static Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = null;

        // A pooled bitmap of the same size and config is reused when one is available; otherwise a
        // new one is made.
        if (pool != null) {
            result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        }

        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    public static Bitmap rotateByExif(Bitmap bitmap, Uri imageFileUri, Context context) {
        // Reads the MediaStore orientation column; only a positive angle on the first row triggers
        // a rotation, and a failed query is logged and leaves the bitmap as it was.
        String orientationColumn[] = {MediaStore.Images.Media.ORIENTATION};
        try {
            Cursor cur = context.getContentResolver().query(imageFileUri, orientationColumn, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    float rotation = cur.getInt(0);
                    int exifRotation = (int) rotation;
                    cur.close();
                    if (rotation > 0) {
                        bitmap = rotateBitmapMatrix(bitmap, exifRotation);
                    }
                }
            }
        } catch (Exception ignore) {
            Log.e("Error", "exif handle from resolver");
        }
        return bitmap;
    }

    public static Bitmap rotateIfNeeded(Bitmap bitmap, int rotation) {
        Bitmap result = bitmap;
        if (rotation > 0) {
            result = rotateBitmapMatrix(bitmap, rotation);
        }
        return result;
    }

    /**
     * With the matrix, createBitmap recomputes the bounds, so 90 degrees swaps width and height;
     * filtering smooths the edges.
     */
    private static Bitmap rotateBitmapMatrix(Bitmap source, int angle) {
        Matrix m = new Matrix();
        m.postRotate(angle);
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            if (rotatedBitmap != source) {
                recycleBitmap(source);
            }
            return rotatedBitmap;
        } catch (IllegalArgumentException e) {
            return source;
        }
    }

    /**
     * Smart quality caps the longer side. Above 1920 it is scaled to 1920 at JPEG quality 80
     * (4000x3000 gives 1920x1440). Above 1080 it is scaled to 1080 at quality 100 (1600x1200 gives
     * 1080x810). Otherwise it is written unchanged at quality 100. Max with 1 stops a thin side
     * from rounding to 0. The caller owns the stream.
     */
    public static void compressToJpeg(Bitmap bitmap, boolean smartQuality, FileOutputStream to) {
        int h, w, qth = 1920, qtw = 1080;
        if (smartQuality) {
            if (bitmap.getHeight() > qth || bitmap.getWidth() > qth) {
                w = Math.max(1, bitmap.getWidth() * qth / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                h = Math.max(1, bitmap.getHeight() * qth / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, to);
            } else if (bitmap.getHeight() > qtw || bitmap.getWidth() > qtw) {
                w = Math.max(1, bitmap.getWidth() * qtw / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                h = Math.max(1, bitmap.getHeight() * qtw / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, to);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, to);
            }
        } else
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, to);
    }

    /**
     * Null-safe; the bitmap must not be drawn after this call.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Lays the view out at its own unconstrained size from the origin, renders it into the drawing
     * cache and copies the cache, because destroying the cache afterwards frees the original.
     */
    public static Bitmap captureView(FrameLayout view) {
        view.setDrawingCacheEnabled(true);

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        Bitmap viewBmp = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        view.destroyDrawingCache();
        return viewBmp;
    }
}
