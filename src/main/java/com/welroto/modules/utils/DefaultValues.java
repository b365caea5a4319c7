/*
 * Declares an empty final class with no fields or methods.
 */
package com.welroto.modules.utils;

public final class DefaultValues {
}
