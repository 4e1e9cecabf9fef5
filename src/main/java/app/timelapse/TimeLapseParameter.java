/*
 * Time-lapse parameters that add nothing to LiveParameterBase beyond a verbose log line at
 * construction.
 */
package app.timelapse;

import video.LiveParameterBase;

import v4.CameraOptions;

import app.camera.support.CameraLogger;

public class TimeLapseParameter extends LiveParameterBase {
    public TimeLapseParameter(Camera2TimeLapse cameraBase, CameraOptions manager) {
        super(cameraBase, manager);
        CameraLogger.logVerbose("Camera2TimeLapseParameter");
    }
}
