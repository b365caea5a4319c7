/*
 * Declares an empty class with no fields or methods.
 */
package com.welroto.netcore;

public class TypewiseServerAPIConstants {

}
