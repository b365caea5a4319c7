/*
 * Names a driver's availability as one of three mixed-case constants.
 */
package com.welroto.model.enumeration;

public enum DriverStatus {
    Busy,
    Ready,
    NotActive
}
