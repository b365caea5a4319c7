/*
 * Turns the result of an image pick into a rotation in degrees and forwards it, with the request
 * code fixed at construction, to a CameraLoaderInterface. Only the first chosen image is read. Its
 * EXIF orientation goes through exifToDegrees, and the resulting 0, 90, 180 or 270 reaches
 * onPhotoLoaded. Picker errors are not forwarded.
 */
package com.welroto.ui.callback;

import android.media.ExifInterface;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public class PhotoPickerCameraCallback implements ImagePickerCallback {
    CameraLoaderInterface loader;
    private int requestCode;

    public PhotoPickerCameraCallback(int requestCode, CameraLoaderInterface loader) {
        this.requestCode = requestCode;
        this.loader = loader;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        loader.onPhotoLoaded(requestCode, getOrientation(list));
    }

    @Override
    public void onError(String s) {

    }

    /**
     * A null or empty list gives 0, so the loader still gets a call, with no rotation. Any images
     * after the first are ignored.
     */
    int getOrientation(List<ChosenImage> list) {
        if (list == null || list.isEmpty()) return 0;
        ChosenImage image = list.get(0);
        return exifToDegrees(image.getOrientation());
    }

    /**
     * Only the three pure-rotation EXIF values map to a non-zero angle; for example
     * ORIENTATION_ROTATE_180 gives 180. Normal, undefined, flipped and transposed values all fall
     * through to 0.
     */
    public int exifToDegrees(int exifOrientation) {
        int rotation;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }

    public interface CameraLoaderInterface {
        void onPhotoLoaded(int code, int orientation);
    }
}
