/*
 * Holds an integer audio setting, one of three values allowed by the annotation below, and logs
 * each assignment before passing it to the shared base control.
 */
package app.capture.control;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import control.ControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Audio control value.
 */
public class AudioControl extends ControlBase<Integer> {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public AudioControl() {
        // Starts at VALUE_0 until set is called.
        this.value = VALUE_0;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Integer value) {
        CameraLogger.logVerbose("Audio control  set integer=" + value);
        super.set(value);
    }

    /**
     * Kept only in source, so lint checks it but set accepts any Integer at run time.
     */
    @IntDef({VALUE_0, VALUE_1, VALUE_2})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface AudioControlMarker {
    }
}
