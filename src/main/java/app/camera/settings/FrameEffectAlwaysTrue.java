/*
 * Function that ignores its FrameEffect argument and always answers TRUE, so every effect counts
 * as supported.
 */
package app.camera.settings;

import androidx.arch.core.util.Function;

import com.dorratec.camplus.ui.camera.CameraConfig;

public final class FrameEffectAlwaysTrue implements Function {
    @Override
    public final Object apply(Object obj) {
        // The cast still runs, so an argument that is not a FrameEffect fails even though the
        // value is never used.
        CameraConfig.FrameEffect frameEffect = (CameraConfig.FrameEffect) obj;
        Boolean bool = Boolean.TRUE;
        return bool;
    }
}
