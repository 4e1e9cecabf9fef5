/*
 * Allocates a CaptureMode array of the given length, turning raw mode streams into typed arrays.
 */
package app.camera.settings2;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.IntFunction;

public final class CaptureModeArrayFactory implements IntFunction {
    @Override
    public final Object apply(int i) {
        return new CameraConfig.CaptureMode[i];
    }
}
