package com.welroto.ui.view;

import android.content.Context;
import android.support.annotation.MenuRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * Toolbar whose menu is swapped as a whole: the screens show one set of action buttons at a time.
 */
public class ButtonToolbar extends Toolbar {

    public ButtonToolbar(Context context) {
        super(context);
    }

    public ButtonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the current menu with the given one.
     */
    public void setMenu(@MenuRes int menuRes) {
        clearMenu();
        inflateMenu(menuRes);
    }

    public void clearMenu() {
        getMenu().clear();
    }
}
