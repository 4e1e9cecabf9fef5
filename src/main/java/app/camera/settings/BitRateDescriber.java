/*
 * Maps a CameraConfig.BitRate value to its describe text; other types fail the cast.
 */
package app.camera.settings;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.Function;

public final class BitRateDescriber implements Function {
    @Override
    public final Object apply(Object value) {
        return ((CameraConfig.BitRate) value).describe;
    }
}
