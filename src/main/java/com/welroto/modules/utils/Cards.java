/*
 * Masks a card number so that only its last four characters stay visible after "**** ".
 */
package com.welroto.modules.utils;

import android.text.TextUtils;

public final class Cards {

    private Cards() {
        // not used
    }

    public static String maskCardNumber(String number) {
        // Null or empty input returns an empty string rather than a mask.
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        final String lastTwoNumbers;
        // "1234567890" becomes "**** 7890"; input of four characters or fewer, such as "123", is
        // shown whole as "**** 123".
        if (number.length() > 4) {
            lastTwoNumbers = number.substring(number.length() - 4);
        } else {
            lastTwoNumbers = number;
        }
        return String.format("**** %s", lastTwoNumbers);
    }
}
