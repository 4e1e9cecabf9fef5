/*
 * Holds a mode's camera options, whether they are its default parameters, and a growing list of
 * its parameters. addParameter appends in call order and does not check for duplicates.
 */
package parameter;

import java.util.ArrayList;
import java.util.List;

import v4.CameraOptions;

/**
 * A mode's parameters, kept together with the options they read.
 */
public class ParameterGroup {

    public final CameraOptions options;
    public final boolean defaultParameters;
    public final List<GroupedParameter> parameters = new ArrayList<>();

    public ParameterGroup(CameraOptions options, boolean defaultParameters) {
        this.options = options;
        this.defaultParameters = defaultParameters;
    }

    public void addParameter(GroupedParameter parameter) {
        parameters.add(parameter);
    }
}
