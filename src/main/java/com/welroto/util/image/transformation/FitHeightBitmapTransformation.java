/*
 * Glide transformation that rescales each bitmap to a fixed pixel height, taking the width from
 * the image's aspect ratio and ignoring the output size Glide asks for.
 */
package com.welroto.util.image.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Glide transformation: scales the image to the given height, keeping its proportions. */
public class FitHeightBitmapTransformation extends BitmapTransformation {

    private final int heightPx;

    public FitHeightBitmapTransformation(Context context, int heightPx) {
        super(context);
        this.heightPx = heightPx;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // An image already at the target height is returned untouched, and a zero height is
        // returned as is, which also avoids dividing by zero below.
        if (toTransform.getHeight() == heightPx || toTransform.getHeight() == 0) {
            return toTransform;
        }
        // Example: 400x200 with heightPx 100 gives 400 * 0.5 = 200, so 200x100; a 1x300 image
        // scaled to 100 rounds to 0 and is raised to 1.
        int width = Math.max(1, Math.round(toTransform.getWidth() * (heightPx / (float) toTransform.getHeight())));
        return Bitmap.createScaledBitmap(toTransform, width, heightPx, true);
    }

    @Override
    public String getId() {
        // The height is part of the id, so for example 100 and 200 px versions are cached
        // separately.
        return "com.welroto.util.image.transformation.FitHeightBitmapTransformation" + heightPx;
    }
}
