/*
 * Maps a CameraConfig.ECode value to its describe text for display.
 */
package app.camera.settings;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.Function;

public final class ECodeDescriber implements Function {
    @Override
    public final Object apply(Object value) {
        return ((CameraConfig.ECode) value).describe;
    }
}
