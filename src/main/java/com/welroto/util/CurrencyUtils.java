/*
 * Turns amounts into display strings. Each numeric overload ends in formatAmount, which asks
 * CurrencyFormat for a formatter chosen by whether the value is whole, and the symbol variants
 * append a space and the symbol when one is given.
 */
package com.welroto.util;

import com.welroto.util.formatter.CurrencyFormat;

/** Prices as the app shows them: whole amounts without, others with two decimals; with or without the currency symbol. */
public class CurrencyUtils {

    private static boolean isFractional(double value) {
        // 12.0 counts as whole and 12.5 as fractional; NaN counts as fractional because NaN never
        // equals itself, while infinities count as whole.
        return value != Math.rint(value);
    }

    public static String formatAmount(double value) {
        return CurrencyFormat.formatCurrency(isFractional(value), null).format(value);
    }

    public static String formatAmount(double value, String currencySymbol) {
        return formatWithSymbol(value, currencySymbol);
    }

    public static String formatPrice(double value) {
        return formatAmount(value);
    }

    public static String formatPriceDefault(double value) {
        return formatAmount(value);
    }

    public static String formatPrice(double value, String currencySymbol) {
        return formatWithSymbol(value, currencySymbol);
    }

    public static String formatPrice(String value, String currencySymbol) {
        return formatWithSymbol(value, currencySymbol);
    }

    public static String formatWithSymbol(double value, String currencySymbol) {
        // A null or empty symbol adds no trailing space; 12.5 with "€" becomes the formatted
        // amount, a space, then "€".
        if (currencySymbol == null || currencySymbol.isEmpty()) return formatAmount(value);
        return formatAmount(value) + " " + currencySymbol;
    }

    public static String formatWithSymbol(String value, String currencySymbol) {
        double amount;
        try {
            amount = Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
        return formatWithSymbol(amount, currencySymbol);
    }

    public static String formatCurrency(long value, String currencySymbol) {
        return formatWithSymbol(value, currencySymbol);
    }

    /**
     * The float is widened to double before the whole-number test; a whole float such as 3f stays
     * whole.
     */
    public static String getCurrencyString(float value, String currencySymbol) {
        return formatWithSymbol(value, currencySymbol);
    }

    public static String getCurrencyPriceValueString(float value, String currencySymbol) {
        return formatWithSymbol(value, currencySymbol);
    }

    public static String getPriceValueString(float value) {
        return formatAmount(value);
    }
}
