/*
 * Provides string checks that tolerate nulls, null-skipping concatenation and list joining, plus
 * splitting helpers that expect well-formed input.
 */
package com.welroto.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static boolean areAllNotEmpty(String... strings){
        return checkAllNotEmpty(false, strings);
    }

    public static boolean areAllNotBlank(String... strings){
        return checkAllNotEmpty(true, strings);
    }

    private static boolean checkAllNotEmpty(boolean checkBlank, String... strings){
        // A null or empty varargs array gives false, so areAllNotEmpty() called with no arguments
        // is false.
        if (strings == null || strings.length < 1) return false;
        for (String str : strings) {
            // Return false if any element is null
            if (str == null) {
                return false;
            }

            // If required, trim so that blank strings count as empty
            if (checkBlank) {
                // Example: "  " trims to "" and fails areAllNotBlank, but passes areAllNotEmpty.
                str = str.trim();
            }

            if (str.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static String concatAll(String... allStrings){
        try {
            // The capacity is only the starting size. Nulls are skipped, so concatAll("a", null,
            // "b") gives "ab". A null array throws inside the try and yields null.
            StringBuilder result = new StringBuilder(allStrings.length);
            for (String str : allStrings) {
                if (str != null) {
                    result.append(str);
                }
            }
            return result.toString();
        }catch (Exception e) {
            return null;
        }
    }

    public static String appendTimestamp(String str) {
        // Example: "key" becomes "key-" followed by the current epoch milliseconds.
        return str + "-" + System.currentTimeMillis();
    }
    public static String stripTimestamp(String str) {
        // Keeps only the text before the first hyphen, so a hyphen in the original string is lost
        // too: "a-b-<millis>" gives "a". A string without a hyphen comes back whole.
        return str.split("-")[0];
    }

    public static String joinWithComma(List<String> strings) {
        return joinWithSeparator(",", strings);
    }

    public static String joinItemsWithComma(List<String> links) {
        return joinWithSeparator(",", links);
    }

    private static String joinWithSeparator(String separator, List<String> strings) {
        // A null list and an empty list both give "".
        return strings == null || strings.isEmpty() ?
                "" :
                TextUtils.join(separator, strings);
    }

    public static int countDigits(String str) {
        return digitsOnly(str).length();
    }

    public static String digitsOnly(String str) {
        // Example: "+1 (555) 010" yields "1555010", so countDigits gives 7.
        return str.replaceAll("[^0-9]", "");
    }

    public static String lastFourCharsOfFirstLine(String text) {
        String line = text.split("\n")[0];
        int length = line.length();
        // A first line shorter than four characters makes substring throw. For example,
        // "abcdef\nxy" gives "cdef".
        return line.substring(length - 4, length);
    }
}
