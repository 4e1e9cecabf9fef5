package codeccallback;

import android.media.MediaFormat;

/**
 * Events of an encoder run, posted on the main thread. Each has an empty body, so a listener
 * overrides only what it needs.
 */
public interface CodecCallback {
    default void onStart() {
    }

    /** An encoderbase encoder calls this one on its own thread, before the data it describes. */
    default void onFormatChanged(MediaFormat format) {
    }

    default void onOutput(long presentationTimeUs, int flags) {
    }

    default void onStop() {
    }

    default void onError(String message, Exception e, int code) {
    }
}
