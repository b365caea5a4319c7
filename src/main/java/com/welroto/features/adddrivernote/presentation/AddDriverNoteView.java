/*
 * Callbacks the presenter uses to drive the add-note dialog: progress, keyboard, input state,
 * error display and closing. EMPTY is a do-nothing implementation.
 */
package com.welroto.features.adddrivernote.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;

public interface AddDriverNoteView extends BaseView {

    void showAddNoteLoadingProgress();

    void hideAddNoteLoadingProgress();

    void showKeyboardOnNoteInput();

    void setNoteInputFocused(boolean hasFocus);

    void setNoteInputEnabled(boolean enabled);

    void setAddNoteFeatureEnabled(boolean enabled);

    void showAddNoteDriverError();

    void close();

    void hideKeyboard();

    /**
     * Every callback is a no-op, so calls on it change nothing.
     */
    class EMPTY implements AddDriverNoteView {

        @Override
        public Lifecycle getLifecycle() {
            // This returns null, so any code reading its lifecycle must handle the absence.
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void showAddNoteLoadingProgress() {

        }

        @Override
        public void hideAddNoteLoadingProgress() {

        }

        @Override
        public void showKeyboardOnNoteInput() {

        }

        @Override
        public void setNoteInputFocused(boolean hasFocus) {

        }

        @Override
        public void setNoteInputEnabled(boolean enabled) {

        }

        @Override
        public void setAddNoteFeatureEnabled(boolean enabled) {

        }

        @Override
        public void showAddNoteDriverError() {

        }

        @Override
        public void close() {

        }

        @Override
        public void hideKeyboard() {

        }
    }
}
