/*
 * Reason entry with a fixed integer code and fixed text, plus a mutable checked flag. A list can
 * toggle the selection in place without rebuilding its entries.
 */
package com.welroto.features.endtrip.data;

public class CheckableReason {

    private final int mCode;
    private final String mText;
    private boolean mChecked;

    public CheckableReason(int code, String text, boolean checked) {
        mCode = code;
        mText = text;
        mChecked = checked;
    }

    public int getCode() {
        return mCode;
    }

    public String getText() {
        return mText;
    }

    public boolean getChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
