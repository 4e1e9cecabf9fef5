/*
 * Sends printf-style messages to logcat under one tag, dropping those below a settable level. The
 * many short-named entry points all funnel into print with a fixed level, and the put variants log
 * crash-report keys as INFO lines of the form key = value. The level is read on every call, so
 * setLevel takes effect for later messages from any thread.
 */
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * App-wide log: printf-style messages to logcat, filtered by a level, and the custom keys that
 * describe the app's state for crash reports (logged as key = value).
 */
public class Logger2 {

    private static final String TAG = "Logger";

    /**
     * Levels rise with severity; print compares them to level and maps each to the matching
     * android.util.Log priority.
     */
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    /** Messages below this level are dropped; 0 lets everything through. */
    private static volatile int level = 0;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String format, Object... args) {
        print(DEBUG, null, format, args);
    }

    public static void d(String format, Object... args) {
        print(DEBUG, null, format, args);
    }

    public static void b(String format, Object... args) {
        print(DEBUG, null, format, args);
    }

    public static void print(String format, Object... args) {
        print(DEBUG, null, format, args);
    }

    public static void printf(String format, Object... args) {
        print(DEBUG, null, format, args);
    }

    public static void logFormat(String format, Object... args) {
        print(DEBUG, null, format, args);
    }

    public static void i(String format, Object... args) {
        print(INFO, null, format, args);
    }

    public static void info(String format, Object... args) {
        print(INFO, null, format, args);
    }

    public static void log(String format, Object... args) {
        print(INFO, null, format, args);
    }

    public static void warn(String format, Object... args) {
        print(WARN, null, format, args);
    }

    public static void e(String format, Object... args) {
        print(ERROR, null, format, args);
    }

    public static void error(String format, Object... args) {
        print(ERROR, null, format, args);
    }

    public static void error(Throwable t) {
        // The throwable's text is the message and no arguments are passed, so a percent sign in it
        // is logged as is; print appends the stack trace.
        print(ERROR, t, String.valueOf(t), new Object[0]);
    }

    public static void error(Throwable t, String format, Object... args) {
        print(ERROR, t, format, args);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void put(String key, Object value) {
        // Example: put("mode", 3) logs "mode = 3" at INFO.
        print(INFO, null, "%s = %s", new Object[]{key, value});
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putCustomKey(String key, String value) {
        put(key, value);
    }

    /** Formats with the arguments when there are any; a bad format logs the raw text. */
    static String format(String format, Object[] args) {
        // With no arguments the text is returned untouched, so a lone "%" never reaches
        // String.format; a null format becomes "null".
        if (format == null || args == null || args.length == 0) return String.valueOf(format);
        try {
            // Locale.US keeps decimal separators and digits the same on every device.
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            // A mismatch such as "%d" given a String throws; the raw format is then logged with
            // each argument appended after a space.
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) sb.append(' ').append(arg);
            return sb.toString();
        }
    }

    private static void print(int msgLevel, Throwable t, String format, Object[] args) {
        // With level 0 every message passes; setLevel(WARN) drops DEBUG and INFO.
        if (msgLevel < level) return;
        // A Throwable given as the last argument is logged with its stack trace.
        if (t == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            // The throwable also stays in args, so a placeholder in the format can still print its
            // text.
            t = (Throwable) args[args.length - 1];
        }
        String msg = format(format, args);
        // Any level other than DEBUG, INFO or WARN logs as ERROR.
        int priority = msgLevel == DEBUG ? Log.DEBUG : msgLevel == INFO ? Log.INFO
                : msgLevel == WARN ? Log.WARN : Log.ERROR;
        if (t != null) msg = msg + '\n' + Log.getStackTraceString(t);
        Log.println(priority, TAG, msg);
    }
}
