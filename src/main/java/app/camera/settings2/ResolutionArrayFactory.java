/*
 * Allocates a Resolution array of the given length, turning raw resolution streams into typed
 * arrays.
 */
package app.camera.settings2;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.IntFunction;

public final class ResolutionArrayFactory implements IntFunction {
    @Override
    public final Object apply(int i) {
        return new CameraConfig.Resolution[i];
    }
}
