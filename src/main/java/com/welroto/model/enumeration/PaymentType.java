/*
 * Declares an empty PaymentType class with no fields or methods.
 */
package com.welroto.model.enumeration;

public class PaymentType {
}
