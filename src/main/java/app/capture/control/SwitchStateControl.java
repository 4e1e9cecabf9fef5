/*
 * Holds an on/off state as an integer, starting at VALUE_2, which reads as off.
 */
package app.capture.control;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import control.ControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwitchStateControl extends ControlBase<Integer> {
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public SwitchStateControl() {
        this.value = VALUE_2;
    }

    public boolean isEnabled() {
        // Only VALUE_1 counts as enabled; every other value, including unlisted ones, reads as
        // off.
        return VALUE_1 == value;
    }

    @IntDef({VALUE_1, VALUE_2})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface SwitchStateMarker {
    }
}
