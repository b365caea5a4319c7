/*
 * Formats distances as a number plus a localized meters or kilometers abbreviation, all through
 * one shared pattern with a dot separator and at most one fraction digit.
 */
package com.welroto.util.formatter;

import android.content.Context;

import com.welroto.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DistanceFormat {
    public static DecimalFormat decimalFormat;

    static {
        DecimalFormatSymbols customSymbol = new DecimalFormatSymbols();
        customSymbol.setDecimalSeparator('.');
        // #.# drops a trailing zero, so 2.0 prints as 2 and 1.234 prints as 1.2.
        decimalFormat = new DecimalFormat("#.#", customSymbol);
    }

    public static String formatDistanceKm(Context context, long distanceMeters, boolean andLessThan) {
        double distanceKm;
        // From 100 m the real value is shown (1234 m gives 1.2). Below 100 m, andLessThan keeps
        // the real value, so 40 m shows 0; otherwise 0.1 is shown as a floor.
        if (distanceMeters >= 100) {
            distanceKm = distanceMeters / 1000.;
        } else {
            if (andLessThan) {
                distanceKm = distanceMeters / 1000.;
            } else {
                distanceKm = 0.1;
            }
        }
        return context.getString(R.string.format_two_strings, decimalFormat.format(distanceKm), context.getString(R.string.abbr_km));
    }

    public static String formatDistance(Context context, long distanceMeters) {
        // Under 1000 m the whole meter count is shown. From 1000 m kilometers take over, and
        // andLessThan no longer matters because the value is at least 100.
        if (distanceMeters < 1000) {
            return context.getString(R.string.format_two_strings, decimalFormat.format(distanceMeters), context.getString(R.string.abbr_meters));
        } else {
            return formatDistanceKm(context, distanceMeters, true);
        }
    }

    public static String formatKilometers(Context context, int distanceKilo) {
        return context.getString(R.string.format_two_strings, decimalFormat.format(distanceKilo),
                context.getString(R.string.abbr_km));
    }
}
