/*
 * Maps a CameraConfig.Volume to its describe field; a non-Volume argument throws
 * ClassCastException.
 */
package app.camera.settings;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.Function;

public final class VolumeDescriber implements Function {
    @Override
    public final Object apply(Object value) {
        return ((CameraConfig.Volume) value).describe;
    }
}
