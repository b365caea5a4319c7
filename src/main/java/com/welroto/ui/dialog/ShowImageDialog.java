/*
 * Shows one drawable resource in a dialog styled with ClearTaskStyle, and the dialog closes itself
 * 1200 ms after it is created. onCreate binds the view, sets the image and posts a delayed
 * Runnable on a Handler. onDetachedFromWindow removes that same Runnable so dismiss is not called
 * after the window is gone.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;

public class ShowImageDialog extends AppCompatDialog {

    @BindView(R.id.image_show_dialog)
    ImageView mImageView;
    private int imageResId;
    private Handler handler = new Handler();
    /**
     * Kept in a final field so removeCallbacks receives the very instance that was posted. A
     * method reference written again at the removal site may be a different object and would not
     * be removed.
     */
    private final Runnable dismissRunnable = this::dismissSelf;

    public ShowImageDialog(Context context, int imageResId) {
        super(context, R.style.ClearTaskStyle);
        this.imageResId = imageResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_image);
        ButterKnife.bind(this);
        mImageView.setImageResource(imageResId);
        // 1200 ms after onCreate the posted Runnable calls dismiss, unless the window detaches
        // first.
        handler.postDelayed(dismissRunnable, 1200);
    }

    private void dismissSelf() {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(dismissRunnable);
        super.onDetachedFromWindow();
    }


}
