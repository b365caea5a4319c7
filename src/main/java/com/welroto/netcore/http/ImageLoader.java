/*
 * Static helpers that hand image loads to Glide, turning server paths into URIs through
 * RequestUrlBuilder. The user and circle variants decode as bitmaps, crop with
 * CircleTransformation and cache the original download on disk. The screen-sized variants keep
 * Glide's drawable path and scale to the display size. Each load targets an ImageView and follows
 * the lifecycle of the context given to Glide.with.
 */
package com.welroto.netcore.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.welroto.R;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.util.image.transformation.CircleTransformation;

/**
 * class manages loadings
 */
public class ImageLoader {

    /**
     * Uses the thumbnail URI, with ic_user shown while loading and on failure, and no listener.
     */
    public static void loadUserImage(String imagePath, final ImageView imageView, Context context) {
        loadUriWithPlaceholder(RequestUrlBuilder.buildThumbnailUri(imagePath), imageView, R.drawable.ic_user,
                null, context);
    }

    /**
     * Uses the full-size image URI, circle-cropped, with no placeholder or error image and no
     * listener.
     */
    public static void loadImage(String imagePath, ImageView imageView, Context context) {
        loadCircleUri(RequestUrlBuilder.buildImageUri(imagePath), imageView, null, context);
    }

    /**
     * Same as loadUserImage, but the listener sees the result or failure of the thumbnail load.
     */
    public static void loadUserImageWithListener(String imagePath, ImageView imageView,
                                                 RequestListener<Uri, Bitmap> listener,
                                                 Context context) {
        loadUriWithPlaceholder(RequestUrlBuilder.buildThumbnailUri(imagePath), imageView,
                R.drawable.ic_user, listener, context);
    }

    /**
     * DiskCacheStrategy.SOURCE stores the downloaded data rather than the cropped result, so the
     * circle transformation runs again on each decode. The same resource serves as placeholder and
     * error image.
     */
    public static void loadUriWithPlaceholder(Uri imageUri, ImageView imageView,
                                              int placeholderResource,
                                              RequestListener<Uri, Bitmap> listener,
                                              Context context) {
        Glide.with(context).load(imageUri).asBitmap()
                .transform(new CircleTransformation(context))
                .placeholder(placeholderResource).error(placeholderResource)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(listener).into(imageView);
    }

    /**
     * Same pipeline as loadUriWithPlaceholder, but with no placeholder or error image.
     */
    public static void loadCircleUri(Uri imageUri, ImageView imageView,
                                     RequestListener<Uri, Bitmap> listener, Context context) {
        Glide.with(context).load(imageUri).asBitmap()
                .transform(new CircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(listener).into(imageView);
    }

    /**
     * Requests the image at the display's pixel width and height from DisplayMetrics, e.g. 1080 by
     * 1920 on such a screen, with no circle crop and Glide's default caching.
     */
    public static void loadScreenSizedImage(String path, ImageView imageView,
                                            RequestListener<Uri, GlideDrawable> listener, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Glide.with(context).load(RequestUrlBuilder.buildImageUri(path)).override(metrics.widthPixels, metrics.heightPixels)
                .listener(listener).into(imageView);
    }

    /**
     * Same as loadScreenSizedImage, with the placeholder shown while loading and on failure.
     */
    public static void loadScreenSizedImageWithPlaceholder(String path, ImageView imageView,
                                                           RequestListener<Uri, GlideDrawable> listener,
                                                           Context c, int placeholder) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        Glide.with(c).load(RequestUrlBuilder.buildImageUri(path)).override(metrics.widthPixels, metrics.heightPixels)
                .placeholder(placeholder).error(placeholder).listener(listener).into(imageView);
    }

}
