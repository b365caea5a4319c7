package logging.util;

import timber.log.Timber;

/** Logs a caught exception through Timber. */
public final class Logger {
    private Logger() {
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }
}
