/*
 * Parameter group over camera options, passing false to its base and holding a single time-lapse
 * parameter bound back to this group.
 */
package app.camera.params;

import parameter.ParameterGroup;

import v4.CameraOptions;

public class Camera1TimeLapseGroup extends ParameterGroup {
	public Camera1TimeLapseGroup(CameraOptions options) {
		super(options, false);
		this.addParameter(new Camera1TimeLapseParameter(this, options));
	}
}
