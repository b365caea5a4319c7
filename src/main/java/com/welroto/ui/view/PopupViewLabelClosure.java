/*
 * A touch listener that dismisses its popup on every touch event. It returns false, so the touch
 * still reaches the view.
 */
package com.welroto.ui.view;

import android.view.MotionEvent;
import android.view.View;

class PopupViewLabelClosure implements View.OnTouchListener {

    PopupViewLabel popup;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        popup.dismiss();
        return false;
    }
}
