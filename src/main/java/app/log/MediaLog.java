package app.log;

import android.util.Log;

import java.util.Locale;

/** Debug log of the media classes, printf-style. */
public class MediaLog {
    private static final String TAG = "Media";

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }
}
