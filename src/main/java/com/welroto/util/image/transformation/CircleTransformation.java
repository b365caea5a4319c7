/*
 * Glide bitmap transformation that hands each decoded bitmap and Glide's bitmap pool to
 * BitmapUtil.cropToCircle and returns its result.
 */
package com.welroto.util.image.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welroto.util.image.BitmapUtil;

/** Glide transformation: crops the image to a centred circle (round avatars). */
public class CircleTransformation extends BitmapTransformation {

    public CircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result's size is whatever cropToCircle returns.
        return BitmapUtil.cropToCircle(pool, toTransform);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so one fixed string lets every instance share
        // cached results, and changing it makes earlier cached circles unused.
        return "com.welroto.util.image.transformation.CircleTransformation";
    }
}
