package app.report;

import crash.CrashReporter;

import logging.Logger2;

/**
 * Traces of the camera's parameters: a record goes to the log under its tag; an exception is also
 * kept as an error report.
 */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void record(String tag, String message) {
        Logger2.info("%s: %s", tag, message);
    }

    public static void recordException(Throwable throwable) {
        Logger2.error(throwable);
        CrashReporter.report(throwable);
    }
}
