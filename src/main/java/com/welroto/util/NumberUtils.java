/*
 * Saturates a long into int range. For example, 5_000_000_000L becomes Integer.MAX_VALUE and
 * -5_000_000_000L becomes Integer.MIN_VALUE.
 */
package com.welroto.util;

public class NumberUtils {

    public static int clampToInt(long source){
        if (source > Integer.MIN_VALUE) {
            if (source < Integer.MAX_VALUE) {
                return (int) source;
            } else {
                return Integer.MAX_VALUE;
            }
        } else {
            return Integer.MIN_VALUE;
        }
    }
}
