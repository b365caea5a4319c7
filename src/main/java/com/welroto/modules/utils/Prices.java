/*
 * Drops the decimals from whole prices: 12.0 becomes "12", while 12.5 stays "12.5".
 */
package com.welroto.modules.utils;

public class Prices {

    public static String formatPrice(float price) {
        int roundPrice = (int) price;
        if (price % roundPrice == 0) {
            return String.valueOf(roundPrice);
        } else {
            return String.valueOf(price);
        }
    }

}
