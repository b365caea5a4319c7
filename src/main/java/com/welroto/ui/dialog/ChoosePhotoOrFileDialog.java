/*
 * Shows a title-less dialog offering camera, gallery or cancel, and reports the choice to the
 * hosting Context, which must implement DialogPhotoFileListener. The constructor sets the layout
 * and binds the three buttons through ButterKnife. Each click first informs the listener and then
 * closes the dialog. The camera and gallery choices pass back the code given to setRequestCode, so
 * the host can tell which request started the dialog.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;

/**
 * Диалог выбора прикрепления фото или файла
 */
public class ChoosePhotoOrFileDialog extends AppCompatDialog {


    /**
     * Taken from the constructor's Context by a cast, so a Context that does not implement the
     * interface makes construction throw ClassCastException.
     */
    DialogPhotoFileListener listener;
    /**
     * Stays 0 unless setRequestCode is called before a button is pressed.
     */
    int requestCode;

    public ChoosePhotoOrFileDialog(Context context) {
        super(context);
        // This call must come before setContentView, because window features cannot be requested
        // once content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_get_photo_or_file);
        ButterKnife.bind(this);
        listener = (DialogPhotoFileListener) context;
    }


    @OnClick
    public void onCancelClick() {
        listener.onCancelled();
        // dismiss closes without firing a cancel listener, while the camera and gallery paths use
        // cancel, which does fire one.
        dismiss();
    }

    @OnClick
    public void onStartCameraClick() {
        listener.onCameraChosen(requestCode);
        cancel();
    }

    @OnClick
    public void onStartGalleryClick() {
        listener.onGalleryChosen(requestCode);
        cancel();
    }


    public interface DialogPhotoFileListener {
        void onCameraChosen(int requestCode);

        void onCancelled();

        void onGalleryChosen(int requestCode);
    }


    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
