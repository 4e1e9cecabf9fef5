/*
 * Holds the audio sample rate in hertz, limited by annotation to 44100 or 48000.
 */
package app.capture.control;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import control.ControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sample rate setting, 44100 by default.
 */
public class SampleRateControl extends ControlBase<Integer> {
    public static final int RATE_44100 = 44100;
    public static final int RATE_48000 = 48000;

    public SampleRateControl() {
        this.value = RATE_44100;
    }

    /**
     * Kept only in source, so lint flags other constants but any Integer still passes at run time.
     */
    @IntDef(value = {RATE_48000, RATE_44100})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface SampleRateMarker {
    }
}
