/*
 * Wires ChoosePhotoFileBottomSheet's click handlers to its views, and removes them again. The
 * InnerUnbinder constructor finds four required views: an image and a text view for gallery
 * upload, and the same pair for taking a photo. Both views of a pair call the same sheet method
 * through a debouncing listener. The view references are kept only so unbind can detach those
 * listeners. A single Unbinder can be used once.
 */
package com.welroto.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChoosePhotoFileBottomSheet$$ViewBinder<T extends ChoosePhotoFileBottomSheet> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChoosePhotoFileBottomSheet> implements Unbinder {
        protected T target;

        /**
         * These views are stored here rather than on the sheet, so unbind can clear their click
         * listeners.
         */
        private View uploadGalleryImage;

        private View uploadGalleryText;

        private View takePhotoImage;

        private View takePhotoText;

        protected InnerUnbinder(final T sheet, Finder finder, Object source) {
            this.target = sheet;

            View view = finder.findRequiredView(source, R.id.imageview_upload_gallery_file, "method 'onUploadGalleryClick'");
            this.uploadGalleryImage = view;
            // The debouncing listener drops clicks that come in quick succession, so a double tap
            // does not call the handler twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    sheet.onUploadGalleryClick();
                }
            });
            view = finder.findRequiredView(source, R.id.textview_upload_gallery_file, "method 'onUploadGalleryClick'");
            this.uploadGalleryText = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    sheet.onUploadGalleryClick();
                }
            });
            view = finder.findRequiredView(source, R.id.imageview_take_photo, "method 'onTakePhotoClick'");
            this.takePhotoImage = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    sheet.onTakePhotoClick();
                }
            });
            // Tapping the text does the same as tapping the image, calling onTakePhotoClick.
            view = finder.findRequiredView(source, R.id.textview_take_photo, "method 'onTakePhotoClick'");
            this.takePhotoText = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    sheet.onTakePhotoClick();
                }
            });
        }

        @Override
        public void unbind() {
            // A second call throws, so listeners are detached and references dropped only once.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.uploadGalleryImage.setOnClickListener(null);
            this.uploadGalleryImage = null;
            this.uploadGalleryText.setOnClickListener(null);
            this.uploadGalleryText = null;
            this.takePhotoImage.setOnClickListener(null);
            this.takePhotoImage = null;
            this.takePhotoText.setOnClickListener(null);
            this.takePhotoText = null;

            this.target = null;
        }
    }
}
