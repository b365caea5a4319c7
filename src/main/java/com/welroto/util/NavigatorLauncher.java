/*
 * Declares only an enum of three navigator types.
 */
package com.welroto.util;

public class NavigatorLauncher  {

    public enum NavigatorTypes {
        TYPE_GOOGLE, TYPE_YANDEX, TYPE_WAZE
    }

}
