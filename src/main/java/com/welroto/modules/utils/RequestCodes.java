/*
 * Defines five mutable static request codes derived from the first: 10000, 10007, 10008, 10009 and
 * 10010.
 */
package com.welroto.modules.utils;

public final class RequestCodes {

    public static int requestCodeFirst = 10000;
    public static int requestCodeSecond = requestCodeFirst + 7;
    public static int requestCodeThird = requestCodeFirst + 8;
    public static int requestCodeFourth = requestCodeFirst + 9;
    public static int requestCodeFifth = requestCodeFirst + 10;
    private RequestCodes() {
        // not initialized
    }
}
