package com.welroto.util;

/**
 * An empty class with no fields or methods.
 */
public class ViewUtil {
}
