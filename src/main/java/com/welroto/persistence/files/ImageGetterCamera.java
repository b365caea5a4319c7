/*
 * Takes a picked camera image and either passes its URI and rotation straight to a listener or
 * decodes it upright, saves it and reports completion. The directResult flag chooses the path,
 * filePath is the save target and imageUri is the fallback URI. Only the first chosen image is
 * used.
 */
package com.welroto.persistence.files;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.welroto.BaseNabiApplication;
import com.welroto.persistence.StorageWork;
import com.welroto.util.image.BitmapUtil;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.List;

public class ImageGetterCamera implements ImageGetter, ImagePickerCallback {
    public interface CameraLoaderInterface {

        void onSaved();
        void onImageLoaded(Uri imageUri, int rotationAngle);
        void onFailed();
    }

    private boolean directResult;
    private String filePath;
    private Uri imageUri;
    private CameraLoaderInterface loader;

    public ImageGetterCamera(CameraLoaderInterface loader) {
        this.loader = loader;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // When directResult is false (its default), the rotated bitmap is saved to filePath and
        // onSaved fires only after saving.
        if (this.directResult) {
            this.loader.onImageLoaded(this.getImageUri(images),
                    this.getImageRotation(images));
        } else {
            Bitmap bitmap = BitmapUtil.loadRotatedBitmapFile(this.getImageUri(images),
                    this.getImageRotation(images),
                    BaseNabiApplication.getAppContext());
            StorageWork.saveBitmap(bitmap, this.filePath, true);
            // Saving is done before the bitmap is recycled, which frees its pixel memory.
            BitmapUtil.recycleBitmap(bitmap);
            this.loader.onSaved();
        }
    }

    private Uri getImageUri(List<ChosenImage> images) {
        // Uses the first image's original path, else imageUri when the list is null or empty or
        // the path is null.
        if (images != null && !images.isEmpty()
                && images.get(0).getOriginalPath() != null) {
            return Uri.fromFile(new File(images.get(0).getOriginalPath()));
        }
        return this.imageUri;
    }

    /**
     * Reads the first image's EXIF orientation, or gives 0 when there is none.
     */
    int getImageRotation(List<ChosenImage> images) {
        if (images != null && !images.isEmpty()) {
            ChosenImage image = images.get(0);
            return this.exifToDegrees(image.getOrientation());
        }
        return 0;
    }

    @Override
    public void onError(final String message) {
        // The error message is dropped; the listener just learns of the failure.
        this.loader.onFailed();
    }

    /**
     * Maps only the three pure rotations, e.g. ORIENTATION_ROTATE_90 gives 90; flips, transposes
     * and undefined give 0.
     */
    public int exifToDegrees(int exifOrientation) {
        switch (exifOrientation){
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
