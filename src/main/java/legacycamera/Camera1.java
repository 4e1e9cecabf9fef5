package legacycamera;

import v4.CameraOptions;

/**
 * A capture mode on the legacy camera API: the options it runs with and the parameter set the mode
 * installs.
 */
public class Camera1 {

    public final CameraOptions options;
    public final boolean defaultParameter;
    public Camera1Parameter parameter;

    public Camera1(CameraOptions options, boolean defaultParameter) {
        this.options = options;
        this.defaultParameter = defaultParameter;
    }

    public void setParameter(Camera1Parameter parameter) {
        this.parameter = parameter;
    }
}
