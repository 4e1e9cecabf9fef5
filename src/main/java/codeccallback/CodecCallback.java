package codeccallback;

import android.media.MediaFormat;

/**
 * Events of an encoder run, posted on the main thread. Each has an empty body, so a listener
 * overrides only what it needs.
 */
public interface CodecCallback {
    default void onStart() {
    }

    default void onFormatChanged(MediaFormat format) {
    }

    default void onOutput(long presentationTimeUs, int flags) {
    }

    default void onStop() {
    }

    default void onError(String message, Exception e, int code) {
    }
}
