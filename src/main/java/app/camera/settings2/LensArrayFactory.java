/*
 * Allocates a CameraConfig.Lens array of the requested length with every slot null, suited to
 * Stream.toArray generators.
 */
package app.camera.settings2;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.function.IntFunction;

public final class LensArrayFactory implements IntFunction {
    @Override
    public final Object apply(int i) {
        return new CameraConfig.Lens[i];
    }
}
