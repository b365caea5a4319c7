/*
 * Rebuilds the text as it would read after the edit and rejects the whole edit unless it matches
 * digits, optionally followed by a dot or comma and more digits.
 */
package com.welroto.ui.view.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a money amount with at most the given digits before and after the decimal separator.
 */
public class MoneyValueFilter implements InputFilter {

    private final int digitsBefore;
    private final int digitsAfter;

    public MoneyValueFilter(int digitsBefore, int digitsAfter) {
        this.digitsBefore = digitsBefore;
        this.digitsAfter = digitsAfter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        String pattern = "\\d{0," + digitsBefore + "}([.,]\\d{0," + digitsAfter + "})?";
        // null keeps the edit and "" drops it. With 5 and 2: "123.45", "1,5" and "" pass,
        // "123.456" fails.
        return result.matches(pattern) ? null : "";
    }
}
