/*
 * Supplies the Surface a recorder draws into. When the device supports persistent surfaces, one is
 * made at construction and kept, and set ignores any other; otherwise the value stays null until
 * set provides one.
 */
package app.capture.control;

import android.media.MediaCodec;
import android.view.Surface;

import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import app.camera.support.DeviceUtils;
import control.ControlBase;

public class RecorderSurface extends ControlBase<Surface> {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecorderSurface() {
        if (DeviceUtils.supportsPersistentSurface()) {
            value = MediaCodec.createPersistentInputSurface();
        }
        CameraLogger.logVerbose("create persistentInputSurface=" + value);
    }

    @Override
    public void release() {
        super.release();
        CameraLogger.logVerbose("surface destroy");
        // Releases whichever surface is held, including one handed in through set.
        if (value != null) {
            value.release();
        }
    }

    @Override
    public Surface get() {
        CameraLogger.logVerbose("Recorder Surface  get");
        return value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Surface surface) {
        CameraLogger.logVerbose("set Record surface =" + surface);
        // A persistent surface is kept; an external one is only taken otherwise
        if (DeviceUtils.supportsPersistentSurface()) {
            return;
        }
        this.value = surface;
    }
}
