/*
 * Shows one image full screen in a pinch-zoomable view. The image name comes from the "imagename"
 * intent extra and is handed to ImageLoader with this activity as the Glide request listener.
 * While the load runs, a loading indicator is shown: a spinning progress bar normally, or a static
 * text when the device is in power save mode. Both listener outcomes hide the indicator; success
 * also places the drawable with zoom limits, and failure is left to Glide's own handling.
 */
package com.welroto.ui.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welroto.R;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.ui.view.ViewsStyleSetter;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewDriverPhotoActivity extends BaseActivity implements RequestListener {
	@BindView(R.id.imageview_preview)
	ImageViewTouch vImgAvatar;

	@BindView(R.id.imagebutton_preview_back)
	ImageButton vImgBtnPreviewBack;
	@BindView(R.id.progressbar_circular_loadphoto)
	ProgressBar vPrBarProgress;
	@BindView(R.id.textview_preview_driver_loading)
	TextView vTxtLoading;

	String imageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts window feature requests before content is added, so this has to
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewsStyleSetter.applyStyle(this);
		setContentView(R.layout.activity_image_preview);
		// Without the extra the name is an empty string, which is still passed on to the loader.
		imageName = getIntent().hasExtra("imagename") ? getIntent().getExtras().getString("imagename") : "";
		vImgBtnPreviewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		loadImage();
	}

	private void loadImage() {
		updateLoadingVisibility(View.VISIBLE);
		ImageLoader.loadScreenSizedImage(imageName, vImgAvatar, this, this);
	}

	private boolean isPowerSaveEnabled() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// isPowerSaveMode exists only from API 21, and the short-circuit keeps it from being
		// called on older devices.
		return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				&& pm.isPowerSaveMode();
	}


	/**
	 * The visibility goes to whichever indicator suits the power mode while the other stays
	 * hidden. For example, VISIBLE in power save mode hides the bar and shows the text, and GONE
	 * hides both in either mode.
	 */
	private void updateLoadingVisibility(int visibility) {
		if (isPowerSaveEnabled()) {
			vPrBarProgress.setVisibility(View.GONE);
			vTxtLoading.setVisibility(visibility);
		} else {
			vPrBarProgress.setVisibility(visibility);
			vTxtLoading.setVisibility(View.GONE);
		}
	}


	@Override
	public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
		// These casts assume the loader's model is a Uri and its resource a GlideDrawable, as the
		// typed handlers below require.
		return handleLoadFailure(e, (Uri) model, target, isFirstResource);
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
		return handleLoadSuccess((GlideDrawable) resource, (Uri) model, target, isFromMemoryCache, isFirstResource);
	}

	public boolean handleLoadFailure(Exception e, Uri model, Target<GlideDrawable> target,
			boolean isFirstResource) {
		updateLoadingVisibility(View.GONE);
		// Returning false leaves the failure unconsumed, so Glide still notifies its target as
		// usual.
		return false;
	}

	public boolean handleLoadSuccess(GlideDrawable resource, Uri model,
			Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
		updateLoadingVisibility(View.GONE);
		Matrix displayMatrix = vImgAvatar.getDisplayMatrix();
		// Zoom is limited to between 0.8 and 2.0 times, and the view's current display matrix is
		// reused as the starting transform.
		vImgAvatar.setImageDrawable(resource, displayMatrix, 0.8F, 2.0F);
		// Returning true marks the resource as consumed, so Glide does not set it on the view a
		// second time.
		return true;
	}

}
