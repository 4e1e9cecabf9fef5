/*
 * Callback whose onReset hook does nothing unless an implementer overrides it.
 */
package camera.control;

public interface ParamCallback {

    default void onReset() {
    }
}
