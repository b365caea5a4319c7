/*
 * Drawable that paints a bitmap as an anti-aliased oval filling its bounds. The bitmap reaches the
 * canvas through a clamped shader, so edge pixels extend past the image. Alpha, color filter,
 * filtering and dither all go to the single Paint.
 */
package com.welroto.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

class CircularBitmapDrawable extends Drawable {
    private final int width;
    private final int height;
    /**
     * Copied from onBoundsChange; draw uses it as the oval, so non-square bounds give an ellipse.
     */
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint();

    CircularBitmapDrawable(Bitmap bitmap) {
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // The intrinsic size is the bitmap's own size, so views can size the drawable before
        // bounds are set.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(this.bounds, this.paint);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only on a real change, which avoids needless redraws.
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the corners outside the oval stay transparent.
        return -3;
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.paint.setFilterBitmap(filter);
        this.invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        this.paint.setDither(dither);
        this.invalidateSelf();
    }
}
