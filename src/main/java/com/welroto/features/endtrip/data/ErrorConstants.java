/*
 * Message texts for exceptions raised in the end-trip data layer.
 */
package com.welroto.features.endtrip.data;

/**
 * Error message constants for the end trip feature
 */
public final class ErrorConstants {

    public static final String DRIVER_IS_NULL = "DriverEntity is null";
    public static final String REQUEST_NULL_ERROR = "TripEntity request is null";
    public static final String DRIVE_DOES_NOT_EXIST = "DriverEntity does not exist";
    public static final String TRIP_IS_NULL = "TripEntity is null";
    public static final String UNSYNC_DATA_ERROR = "Unsync data";
    /**
     * AddBlackListRepositoryImpl uses this as the error message when the server returns blacklist
     * status 0.
     */
    public static final String UNKNOWN_ERROR_ADD_TO_BLACKLIST = "unknownError";
    public static final String UNKNOW_ERROR = "EMAIL";
    public static final String NO_SUCH_ERROR = "NO_SUCH";
    public static final String ORDER_ACCESS_DENIED = "DENIED";
}
