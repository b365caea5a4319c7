/*
 * Shows an image from a URL in a title-less dialog with a transparent background, with a progress
 * bar until the image arrives. onCreate prepares the window, binds the views and passes the dialog
 * itself as the Glide RequestListener to ImageLoader.loadScreenSizedImage. Glide then calls
 * onException or onResourceReady, which cast the raw arguments and forward them to typed handlers.
 * On failure the dialog is dismissed; on success the image is shown and the progress bar is
 * hidden. Both handlers return false so Glide's default handling still runs.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welroto.R;
import com.welroto.netcore.http.ImageLoader;

public class ShowImageFullScreenDialog extends AppCompatDialog implements RequestListener {

    @BindView(R.id.imageview_fullscreen)
    ImageView vImgFullScreen;
    @BindView(R.id.progressbar_img_fullscreen)
    ProgressBar vPrBarDownloadImage;

    private String imageUrl;

    public ShowImageFullScreenDialog(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these two steps run ahead
        // of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_show_full_screen_image);
        ButterKnife.bind(this);

        ImageLoader.loadScreenSizedImage(imageUrl, vImgFullScreen, this, getContext());
    }


    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // The cast assumes the loaded model is a Uri; any other model type would throw
        // ClassCastException here.
        return onImageLoadFailed(e, (Uri) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return onImageResourceReady((GlideDrawable) resource, (Uri) model, target, isFromMemoryCache, isFirstResource);
    }

    public boolean onImageLoadFailed(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        // On failure the dialog closes rather than leaving the spinner running. Returning false
        // leaves Glide's own failure handling for the target in place.
        dismiss();
        return false;
    }

    public boolean onImageResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Swaps the progress indicator for the image. Returning false lets Glide put the drawable
        // into the view itself.
        vImgFullScreen.setVisibility(View.VISIBLE);
        vPrBarDownloadImage.setVisibility(View.GONE);
        return false;
    }
}
