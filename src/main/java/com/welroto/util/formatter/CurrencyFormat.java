/*
 * Builds DecimalFormat instances for money amounts that use a dot as the decimal separator and
 * never group thousands, with an optional currency symbol and either two or no fraction digits.
 */
package com.welroto.util.formatter;

import com.welroto.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyFormat {

    /**
     * Starts from the default locale's symbols and overrides only the two decimal separators, so a
     * comma locale still prints 12.50.
     */
    private static DecimalFormatSymbols createFormatSymbols() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setDecimalSeparator('.');
        symbols.setMonetaryDecimalSeparator('.');
        return symbols;
    }

    public static DecimalFormat formatCurrency(boolean isFractional, String currency) {
        DecimalFormat currencyFormat;
        DecimalFormatSymbols symbols = createFormatSymbols();
        // With a non-empty currency the locale's currency pattern is kept and only its symbol is
        // replaced; otherwise a plain number format is used.
        if (StringUtils.areAllNotEmpty(new String[]{currency})) {
            currencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance(Locale.getDefault());
            symbols.setCurrencySymbol(currency);
        } else {
            currencyFormat = new DecimalFormat();
        }
        currencyFormat.setGroupingUsed(false);
        currencyFormat.setDecimalFormatSymbols(symbols);
        // Equal minimum and maximum fix the digit count: 7 prints as 7.00 when fractional, and 7.6
        // prints as 8 when not.
        currencyFormat.setMaximumFractionDigits(isFractional ? 2 : 0);
        currencyFormat.setMinimumFractionDigits(isFractional ? 2 : 0);
        return currencyFormat;
    }
}
