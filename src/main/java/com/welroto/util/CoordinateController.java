package com.welroto.util;

import android.location.Location;

// Filters the user's location before it is sent to the server: a fix is sent when it is the first one,
// when the user has moved noticeably since the last fix sent, or when the last one sent is getting old.
public class CoordinateController {

    private static final float MIN_DISTANCE_METERS = 10f;
    private static final long MAX_INTERVAL_MILLIS = 30 * 1000;

    private static CoordinateController instance;
    private Location lastSent;
    private long lastSentAt;

    public static synchronized CoordinateController getInstance() {
        if (instance == null) {
            instance = new CoordinateController();
        }
        return instance;
    }

    public synchronized boolean shouldSend(Location location) {
        long now = System.currentTimeMillis();
        if (lastSent == null || lastSent.distanceTo(location) >= MIN_DISTANCE_METERS
                || now - lastSentAt >= MAX_INTERVAL_MILLIS) {
            lastSent = new Location(location);
            lastSentAt = now;
            return true;
        }
        return false;
    }
}
