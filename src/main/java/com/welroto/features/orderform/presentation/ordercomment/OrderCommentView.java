/*
 * Actions the presenter can ask of the comment screen: show or clear text, enable controls, set
 * focus, and show or hide the keyboard. EMPTY implements every one as a no-op. Its getLifecycle
 * returns null and its isRestored returns false.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;

public interface OrderCommentView extends BaseView {
    void clearComment();

    void hideKeyboard();

    void setCommentInputEnabled(boolean isEnabled);

    void setCommentInputFocused(boolean isFocused);

    void setSaveCommentFeatureEnabled(boolean isEnabled);

    void showComment(String comment);

    void showKeyboardOnCommentInput();

    /**
     * Calls on this implementation have no visible effect, so code holding it can invoke view
     * methods without null checks.
     */
    class EMPTY implements OrderCommentView {

        @Override
        public void clearComment() {

        }

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public void hideKeyboard() {

        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void setCommentInputEnabled(boolean isEnabled) {

        }

        @Override
        public void setCommentInputFocused(boolean isFocused) {

        }

        @Override
        public void setSaveCommentFeatureEnabled(boolean isEnabled) {

        }

        @Override
        public void showComment(String comment) {

        }

        @Override
        public void showKeyboardOnCommentInput() {

        }
    }
}
