/*
 * An integer switch whose value comes from the constructor, with the value logged at verbose level
 * there and on each set.
 */
package settings;

import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import control.ControlBase;

public class SwitchSetting extends ControlBase<Integer>
{
    public static final int STATE_ON = 1;

    /**
     * Equals 2, which isEnabled treats as not enabled, like any value other than 1.
     */
    public static final int STATE_ALT = STATE_ON + 1;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchState {}

    public SwitchSetting(int open) {
        CameraLogger.logVerbose("init switch open="+open);
        value = open;
    }

    public boolean isEnabled()
    {
        // Comparing with an int unboxes value, so a null value throws NullPointerException.
        return STATE_ON == value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Integer open) {
        CameraLogger.logVerbose("set switch="+open);
        super.set(open);
    }



}
