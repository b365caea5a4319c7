package logging.debug;

import timber.log.Timber;

/** Debug trace of the messages the WSP sender sends, written through Timber. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
