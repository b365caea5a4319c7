/*
 * A linear layout that exposes two public text views, with one setter for each. Nothing here
 * assigns those fields, so they must be set before either setter is called. The protected
 * constructor passes a null context.
 */
package com.welroto.ui.view;

import android.widget.LinearLayout;
import android.widget.TextView;

public class TariffView extends LinearLayout {
    public TextView overLineView;
    public TextView underLineView;

    public void setValueOverLine(String overLine) {
        overLineView.setText(overLine);
    }
    public void setValueUnderLine(String underLine) {
        underLineView.setText(underLine);
    }

    protected TariffView() {
        super(null);
    }
}
