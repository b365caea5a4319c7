// Stand-in for com.kbeanie:multipicker's CameraImagePicker (not served). pickImage() makes an output file in the
// app's Pictures folder and starts the camera (ACTION_IMAGE_CAPTURE, request Picker.PICK_IMAGE_CAMERA) writing
// to it through the FileProvider "<package>.multipicker.fileprovider" (the real library's manifest declares it; the
// app's manifest must here); submit(Intent) with the activity result reads the file back (size, EXIF orientation) off the main thread
// and reports a ChosenImage, or an error when the camera wrote nothing, to the ImagePickerCallback on the main thread.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

public class CameraImagePicker {
    private final Activity activity;
    private ImagePickerCallback callback;
    private String path;

    public CameraImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Restores the output path that pickImage() returned (after the activity was recreated). */
    public void reinitialize(String path) {
        this.path = path;
    }

    /** Starts the camera; returns the path of the file the photo is written to. */
    public String pickImage() {
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("Cannot create " + folder);
        }
        File file = new File(folder, UUID.randomUUID().toString() + ".jpeg");
        path = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".multipicker.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, Picker.PICK_IMAGE_CAMERA);
        return path;
    }

    /** Hands over the camera activity's result. */
    public void submit(Intent data) {
        final String file = path;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final ChosenImage image = read(file);
            main.post(() -> {
                if (callback == null) {
                    return;
                }
                if (image == null) {
                    callback.onError("No image was taken: " + file);
                } else {
                    callback.onImagesChosen(Collections.singletonList(image));
                }
            });
        }, "CameraImagePicker").start();
    }

    private static ChosenImage read(String file) {
        if (file == null || !new File(file).isFile() || new File(file).length() == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, bounds);
        int orientation;
        try {
            orientation = new ExifInterface(file)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            orientation = ExifInterface.ORIENTATION_UNDEFINED;
        }
        return new ChosenImage(file, orientation, bounds.outWidth, bounds.outHeight);
    }
}
