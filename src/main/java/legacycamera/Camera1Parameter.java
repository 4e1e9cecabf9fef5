package legacycamera;

import v4.CameraOptions;

/**
 * The settings a legacy-API mode runs with, tied to the mode.
 */
public class Camera1Parameter {

    public final Camera1 camera;
    public final CameraOptions options;

    public Camera1Parameter(Camera1 camera, CameraOptions options) {
        this.camera = camera;
        this.options = options;
    }
}
