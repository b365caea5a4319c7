package logging.reporting;

import timber.log.Timber;

/** Reports an unexpected exception (a parse failure) through Timber at error level. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.e(throwable, "Reported error");
    }
}
