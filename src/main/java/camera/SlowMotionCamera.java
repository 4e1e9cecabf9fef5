/*
 * Camera1 subclass that passes false to its base and installs a Camera1SlowMotionParameter.
 */
package camera;

import v4.CameraOptions;

import legacycamera.Camera1;

public class SlowMotionCamera extends Camera1 {
    public SlowMotionCamera(CameraOptions options) {
        super(options, false);
        setParameter(new Camera1SlowMotionParameter(this, options));
    }
}
