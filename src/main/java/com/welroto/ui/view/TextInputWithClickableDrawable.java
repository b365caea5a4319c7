/*
 * A text input that reports taps on its right-hand compound drawable to a listener. Setting the
 * listener also registers this view as its own touch listener. A finger lift within the drawable's
 * width from the right edge calls the listener and consumes the event; other touches go on to
 * normal handling.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TextInputWithClickableDrawable extends TextInputEditText implements View.OnTouchListener {

    RightDrawableInteractor listener;

    public TextInputWithClickableDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightDrawableListner(RightDrawableInteractor listener) {
        this.setOnTouchListener(this);
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isRightDrawableTapped(event) && listener != null) {
            listener.onDrawableClick(v);
            return true;
        }
        return false;
    }

    private boolean isRightDrawableTapped(MotionEvent event) {
        // Index 2 of the compound drawables is the right one. The threshold is the view's width
        // minus the drawable width, with padding not counted; for example, a width of 300 and a
        // drawable of 48 accept x from 252.
        return event.getAction() == MotionEvent.ACTION_UP && this.getCompoundDrawables()[2] != null && event
                .getX() >= (this.getRight() - this.getLeft() - this.getCompoundDrawables()[2].getBounds().width());
    }

    public interface RightDrawableInteractor {
        void onDrawableClick(View v);
    }
}
