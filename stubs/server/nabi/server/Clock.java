/* Part of the server stand-in (see StandInServer): the service's time, which a test may move on, and its time stamps. */
package nabi.server;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Clock {
    private static volatile long offset;

    static long millis() {
        return System.currentTimeMillis() + offset;
    }

    /** Moves the clock on; a negative value sets it back to the real time. */
    static void advance(long seconds) {
        offset = seconds < 0 ? 0 : offset + seconds * 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis()));
    }
}
