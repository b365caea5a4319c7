/*
 * Maps card types to small 22dp and large 46dp drawable icons, and ANOTHER reuses the Visa icons.
 * It also parses card names exactly as spelled, with ANOTHER for any unknown name.
 */
package com.welroto.model.enumeration;

import com.welroto.R;

public enum CardType {
    VISA, MASTERCARD, MAESTRO, MIR, ANOTHER;

    public int getSmallIconRes() {
        switch (this) {
            case VISA:
                return R.drawable.ic_visa_select_22dp;
            case MASTERCARD:
                return R.drawable.ic_mastercard_select_22dp;
            case MAESTRO:
                return R.drawable.ic_maestro_select_22dp;
            case MIR:
                return R.drawable.ic_mir_select_22dp;
            case ANOTHER:
                return R.drawable.ic_visa_select_22dp;
        }

        // Java needs a return after a switch with no default, even though every constant above
        // already returns.
        return R.drawable.ic_visa_select_22dp;
    }

    public int getLargeIconRes() {
        switch (this) {
            case VISA:
                return R.drawable.ic_visa_select_46dp;
            case MASTERCARD:
                return R.drawable.ic_mastercard_select_46dp;
            case MAESTRO:
                return R.drawable.ic_maestro_select_46dp;
            case MIR:
                return R.drawable.ic_mir_select_46dp;
            case ANOTHER:
                return R.drawable.ic_visa_select_46dp;
        }

        return R.drawable.ic_visa_select_46dp;
    }

    public static CardType fromString(String parameter) {
        try {
            // Matching is case-sensitive, unlike the other fromString parsers: "VISA" gives VISA,
            // while "visa" gives ANOTHER.
            return valueOf(parameter);
        } catch (IllegalArgumentException e) {
            return ANOTHER;
        }
    }
}
