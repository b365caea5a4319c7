/*
 * An empty class with no fields or methods.
 */
package com.welroto.util;

public class SecurityUtils {
}
