/*
 * Live-parameter object tied to a CameraLiveController and its options; construction hands both to
 * the base class and logs a verbose trace.
 */
package app.camera;

import video.LiveParameterBase;

import v4.CameraOptions;

import app.camera.support.CameraLogger;

public class Camera2LiveParameters extends LiveParameterBase {
    public Camera2LiveParameters(CameraLiveController cameraLiveController, CameraOptions cameraOptions) {
        super(cameraLiveController, cameraOptions);
        CameraLogger.logVerbose("Camera2LiveParameter");
    }
}
