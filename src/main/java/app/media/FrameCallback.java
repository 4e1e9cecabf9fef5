/*
 * Receives each decoded frame's presentation time and flags; the default does nothing.
 */
package app.media;

import codeccallback.CodecCallback;

public interface FrameCallback extends CodecCallback {
    default void onFrame(long presentationTimeUs, int flags) {

    }
}
