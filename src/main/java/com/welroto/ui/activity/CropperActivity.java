package com.welroto.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import com.welroto.persistence.StorageWork;
import com.welroto.util.image.BitmapUtil;

/**
 * Crops the picked profile photo ("img_uri", turned by "img_orientation" degrees when that is positive) to the
 * centered square the round avatar shows, saves it and returns its uri as "img_uri".
 */
public class CropperActivity extends BaseActivity {

    private static final String CROPPED_FILE = "profileCropTemp.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri source = getIntent().getParcelableExtra("img_uri");
        int orientation = getIntent().getIntExtra("img_orientation", 0);
        Bitmap bitmap = source == null ? null : BitmapUtil.loadScaledBitmap(source, this);

        if (bitmap == null) {
            setResult(RESULT_CANCELED);
        } else {
            Matrix matrix = new Matrix();
            if (orientation > 0) {
                matrix.postRotate(orientation);
            }
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                    (bitmap.getHeight() - size) / 2, size, size, matrix, true);
            StorageWork.saveBitmap(cropped, CROPPED_FILE, false);
            setResult(RESULT_OK, getIntent().putExtra("img_uri", StorageWork.getFileUri(CROPPED_FILE)));
        }
        finish();
    }
}
