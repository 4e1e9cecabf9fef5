package app.camera.settings;

import androidx.arch.core.util.Function;

import com.dorratec.camplus.ui.camera.CameraConfig;

/**
 * Returns TRUE for every frame effect. A null value also passes the cast.
 */
public final class FrameEffectAlwaysTrue2 implements Function {
    @Override
    public final Object apply(Object value) {
        // The cast rejects anything that is not a frame effect
        CameraConfig.FrameEffect effect = (CameraConfig.FrameEffect) value;
        return Boolean.TRUE;
    }
}
