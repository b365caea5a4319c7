/*
 * A relative layout with only a protected constructor, which passes a null context.
 */
package com.welroto.ui.view;

import android.widget.RelativeLayout;

public class TwinImageView extends RelativeLayout {

    protected TwinImageView() {
        super(null);
    }
}
