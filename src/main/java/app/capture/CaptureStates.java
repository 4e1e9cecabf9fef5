package app.capture;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values are not contiguous (there is no 7), so don't use them as a dense range or as array
 * indexes.
 */
public interface CaptureStates {

    /**
     * Lint flags uses outside the library group; the annotation is dropped after compilation.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    @interface InternalApi {
    }

    /**
     * Value of capture state.
     *
     * <p> Capture session is on idle state.
     */
    int CAPTURE_STATE_IDLE = 5;

    /**
     * Value of capture state.
     *
     * <p> capture session is on preview state.
     */
    int CAPTURE_STATE_PREVIEW = 6;

    /**
     * Value of capture state.
     *
     * Capture session is on recording state.
     */
    int CAPTURE_STATE_RECORDING = 8;

    /**
     * Value of capture state.
     *
     * Capture session is on paused recording state.
     */
    int CAPTURE_STATE_PAUSED = 9;

    /**
     * Value of capture state.
     *
     * Capture session is stopped.
     */
    int CAPTURE_STATE_STOPPED = 10;

    /**
     * Value of capture state.
     *
     * Capture session is on error state.
     */
    int CAPTURE_STATE_ERROR = 11;
}
