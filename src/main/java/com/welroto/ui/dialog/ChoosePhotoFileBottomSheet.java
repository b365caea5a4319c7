/*
 * Bottom sheet offering two choices, gallery file or new photo; each option's image and label
 * share a ButterKnife click handler that tells the optional listener, then closes the sheet.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

import butterknife.OnClick;

import com.welroto.R;

public class ChoosePhotoFileBottomSheet extends BottomSheetDialog {

    private BottomDialogPhotoFileListener listener;

    @OnClick({R.id.imageview_upload_gallery_file, R.id.textview_upload_gallery_file})
    public void onUploadGalleryClick() {
        // With no listener the choice is dropped, but the sheet still dismisses.
        if (listener != null) {
            listener.onGallerySelected();
        }
        dismiss();
    }

    @OnClick({R.id.imageview_take_photo, R.id.textview_take_photo})
    public void onTakePhotoClick() {
        if (listener != null) {
            listener.onTakePhotoSelected();
        }
        dismiss();
    }

    protected ChoosePhotoFileBottomSheet(Context context, BottomDialogPhotoFileListener listener) {
        // Theme 0 makes BottomSheetDialog use the context theme's default bottom sheet style.
        super(context, 0);
        this.listener = listener;
    }

    public interface BottomDialogPhotoFileListener {
        void onTakePhotoSelected();

        void onGallerySelected();
    }

}
