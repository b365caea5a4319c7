package logging.util;

import timber.log.Timber;

/** Logs a caught exception through Timber. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }
}
