package app.camera.settings;

/**
 * Takes a float parameter's new value (see FloatValueListener).
 */
public interface FloatParamController {

    void onFloatChanged(Float value);
}
