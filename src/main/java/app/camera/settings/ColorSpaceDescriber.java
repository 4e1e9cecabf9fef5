/*
 * Maps a CameraConfig.ColorSpace to its describe field; any other input fails the cast.
 */
package app.camera.settings;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.Function;

public final class ColorSpaceDescriber implements Function {
    @Override
    public final Object apply(Object value) {
        return ((CameraConfig.ColorSpace) value).describe;
    }
}
