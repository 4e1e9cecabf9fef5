/*
 * Ties one parameter to its group and to the camera options it reads; both references are fixed at
 * construction.
 */
package parameter;

import v4.CameraOptions;

/**
 * One parameter of a {@link ParameterGroup}.
 */
public class GroupedParameter {

    public final ParameterGroup group;
    public final CameraOptions options;

    public GroupedParameter(ParameterGroup group, CameraOptions options) {
        this.group = group;
        this.options = options;
    }
}
