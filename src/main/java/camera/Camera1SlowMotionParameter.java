/*
 * Camera1Parameter subclass tied to a SlowMotionCamera; it only adds a verbose log on
 * construction.
 */
package camera;

import app.camera.support.CameraLogger;

import legacycamera.Camera1Parameter;

import v4.CameraOptions;

public class Camera1SlowMotionParameter extends Camera1Parameter {
    public Camera1SlowMotionParameter(SlowMotionCamera camera1, CameraOptions options) {
        super(camera1, options);
        CameraLogger.logVerbose("Camera1SlowMotionParameter");
    }
}
