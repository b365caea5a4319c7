/*
 * Prints coordinates as decimal-degree strings and replaces any comma with a dot, so a comma
 * locale still gives dotted output.
 */
package com.welroto.util.formatter;

import android.location.Location;

public class GeoCoordinatesFormat {

    public static String formatDegrees(double decimal) {
        return Location.convert(decimal, 0).replace(",", ".");
    }

    public static String formatDecimalDegrees(double decimal) {
        return Double.toString(decimal).replace(",", ".");
    }
}
