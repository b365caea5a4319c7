/*
 * A popup window that drops below an anchor only when it is not already showing. Where the
 * platform allows, it aligns to the anchor's end edge.
 */
package com.welroto.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.welroto.util.BuildUtils;

public class PopupViewLabel extends PopupWindow {
    @Override
    public void showAsDropDown(View anchor) {
        if (!isShowing()) {
            // The gravity overload is used only from KitKat on; older versions fall back to the
            // default alignment.
            if (BuildUtils.isAtLeastKitKat()) {
                super.showAsDropDown(anchor, 0, 0, Gravity.END);
            } else {
                super.showAsDropDown(anchor, 0, 0);
            }
        }
    }
}
