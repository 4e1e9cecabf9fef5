/*
 * Sends codec log lines to the Android log under one shared tag.
 */
package codeclog;

import android.util.Log;

import java.util.Locale;

/** Log of the codec classes, printf-style. */
public class CodecLog {
    private static final String TAG = "Codec";

    public static void debug(String format, Object... args) {
        // Locale.US keeps number formatting the same whatever language the device uses.
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
