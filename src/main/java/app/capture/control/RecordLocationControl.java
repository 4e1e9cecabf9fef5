package app.capture.control;

import android.location.Location;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import control.ControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Switches location tagging on or off through an integer value and holds a Location supplied by
 * the caller; the location is kept whether or not tagging is enabled.
 */
public class RecordLocationControl extends ControlBase<Integer> {
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public Location location;

    public RecordLocationControl() {
        // Starts disabled, since only VALUE_1 counts as enabled.
        this.value = VALUE_2;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isEnabled() {
        // Any value other than VALUE_1, including unlisted ones, reads as disabled.
        return VALUE_1 == value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Integer value) {
        CameraLogger.logVerbose("RecordLocation set =" + value);
        super.set(value);
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @IntDef({VALUE_1, VALUE_2})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LocationMarker {
    }
}
