/*
 * Declares an empty class that holds an empty inner class, FilterTypes.
 */
package com.welroto.model.enumeration;

public class RequestStatus {
    public class FilterTypes {
    }

}
