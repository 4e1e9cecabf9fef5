package camera.control;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.CameraSettings;

/**
 * Abstract base class for handling a camera parameter tied to a {@link CameraSet} instance.
 *
 * <p>This implementation wraps a camera and binds listeners to it.
 */
public abstract class CameraComponent implements ParamCallback {

    public CameraSet cameraSet;

    public CameraSettings config = CameraSettings.SingletonHolder.getInstance();

    /**
     * bindCamera runs here, so its overrides and attachListeners run before subclass field
     * initializers and must not rely on them.
     */
    public CameraComponent(CameraSet device) {
        bindCamera(device);
    }

    /**
     * Returns the simple class name of this component, used as a log tag.
     *
     * @return the class name, never {@code null}.
     */
    @NonNull
    public String getCameraName() {
        return getClass().getSimpleName();
    }

    /**
     * Binds the specified camera to this object.
     * Call {@link #attachListeners(CameraSet)} only once per camera instance.
     *
     * @param camera the camera instance to bind.
     */
    @CallSuper
    public void bindCamera(CameraSet camera) {
        // Reference comparison; rebinding the same instance attaches nothing again.
        if (this.cameraSet == camera) return; // already bound

        // cameraSet is assigned before attachListeners so listeners can read it.
        this.cameraSet = camera;
        attachListeners(camera);
    }

    /**
     * Adds listeners to the specified camera instance.
     *
     * @param device the camera instance to which listeners should be attached.
     */
    public abstract void attachListeners(CameraSet device);
}
