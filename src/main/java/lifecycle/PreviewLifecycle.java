package lifecycle;

import control.ControlBase;
import request.AfModeRequest;

/**
 * The camera preview as its owner drives it: started, paused, released, and given settings.
 */
public interface PreviewLifecycle {

    void startPreview();

    void pause();

    void release();

    /** Applies the values a request sets; unset ones stay. */
    void applySettings(AfModeRequest request);

    /** The parameter registered under the module id. */
    ControlBase<?> getModule(int moduleName);
}
