package logging.core;

import timber.log.Timber;

/** Debug trace of the chat/WebSocket exchange, written through Timber. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
