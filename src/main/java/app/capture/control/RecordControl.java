/*
 * Holds an integer recording setting from four allowed values and, separately, a recording flag;
 * set logs the value before handing it to the base control.
 */
package app.capture.control;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import control.ControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Record control value.
 */
public class RecordControl extends ControlBase<Integer> {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    /**
     * Independent of value: changing one never updates the other.
     */
    public boolean recording = false;

    /**
     * Assigns no value, so the initial value is whatever the base control starts with.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecordControl() {
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean getRecording() {
        return recording;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Integer value) {
        CameraLogger.logVerbose("Record control set integer=" + value);
        super.set(value);
    }

    /**
     * Checked only at compile time; set itself accepts any Integer.
     */
    @IntDef({VALUE_0, VALUE_1, VALUE_2, VALUE_3})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface RecordControlMarker {
    }
}
