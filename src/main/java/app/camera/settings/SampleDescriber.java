/*
 * Function that maps a CameraConfig.Sample to its describe field. Any other argument type fails
 * the cast.
 */
package app.camera.settings;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.Function;

public final class SampleDescriber implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((CameraConfig.Sample) obj).describe;
    }
}
