package video;

import app.camera.camera2.CameraSettings;
import v4.CameraOptions;

/**
 * The settings a video mode runs with, tied to the mode that records with them.
 */
public class LiveParameterBase extends CameraSettings {

    public final CameraLiveBase camera;

    public LiveParameterBase(CameraLiveBase camera, CameraOptions options) {
        super(options);
        this.camera = camera;
    }
}
