package app.callback;

/**
 * Events of a codec run (app.codec.BaseCodec), posted on the main thread. Each has an empty
 * body, so a listener overrides only what it needs.
 */
public interface CodecCallback {
    default void onStart() {
    }

    default void onStop() {
    }

    default void onError(String message, Exception e, int code) {
    }
}
