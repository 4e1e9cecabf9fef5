/*
 * Grouped parameter linked to a time-lapse group and camera options; each construction writes a
 * verbose log entry with the class name.
 */
package app.camera.params;

import parameter.GroupedParameter;

import app.camera.support.CameraLogger;

import v4.CameraOptions;

public class Camera1TimeLapseParameter extends GroupedParameter {
	public Camera1TimeLapseParameter(Camera1TimeLapseGroup timeLapseGroup, CameraOptions options) {
		super(timeLapseGroup, options);
		CameraLogger.logVerbose("Camera1TimeLapseParameter");
	}
}
