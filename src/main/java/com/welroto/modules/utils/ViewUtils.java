/*
 * Declares an empty class with no fields or methods.
 */
package com.welroto.modules.utils;

public class ViewUtils {
}
