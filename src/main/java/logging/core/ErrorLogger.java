package logging.core;

import timber.log.Timber;

/** Logs an error that ends an Rx chain (used as {@code ErrorLogger::logError}). */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
