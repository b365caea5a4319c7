/*
 * Declares an empty TransferStatus class with no fields or methods.
 */
package com.welroto.model.enumeration;

public class TransferStatus {
}
