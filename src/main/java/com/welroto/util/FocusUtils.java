package com.welroto.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Focus helpers for forms. */
public class FocusUtils {

    /** A click (e.g. on a field's label) that moves the focus to the field and shows the keyboard. */
    public static class FocusListener implements View.OnClickListener {

        private final View target;

        public FocusListener(View target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            target.requestFocus();
            InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
