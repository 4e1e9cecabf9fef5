/*
 * An integer on/off setting that starts at STATE_OFF (0); isEnabled is true only when value is 1.
 */
package settings;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import control.ControlBase;

public class ToggleSetting extends ControlBase<Integer>
{

    public static final int STATE_OFF = 0;

    public static final int STATE_ON = 1;

    /**
     * Marker kept only in source, so it does not appear in class files.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToggleState {}


    public ToggleSetting() {
        value = STATE_OFF;
    }


    public boolean isEnabled()
    {
        // Comparing with an int unboxes value, so a null value throws NullPointerException.
        return STATE_ON == value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Integer Integer) {
        super.set(Integer);
    }
}
