/*
 * Declares an empty class with no fields or methods.
 */
package com.welroto.persistence.database;

public class CurrencyGetter {

}
