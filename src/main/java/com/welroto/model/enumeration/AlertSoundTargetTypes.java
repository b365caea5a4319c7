package com.welroto.model.enumeration;

/**
 * Driver alert - new order/pre-order/cancellation/etc
 */
public enum AlertSoundTargetTypes {
    ASAP_ORDER,
    PRE_BOOKING_ORDER,
    CANCELLATION,
    NOTIFICATION
}
