/*
 * A Camera2Base variant for video that gets the CameraManager from the given Context and keeps the
 * settings passed to setParameters as video parameters. isNormalSession and destroy read those
 * parameters, so setParameters must be called before either of them.
 */
package camera2;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.Surface;

import com.dorratec.camera.core.camera2.video.Camera2VideoParameterBase;

import app.camera.camera2.Camera2Base;
import app.camera.camera2.CameraSettings;

import java.util.List;

public class Camera2VideoController extends Camera2Base {
    public Camera2VideoParameterBase videoParameters;
    public Camera2VideoController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public List<Surface> getPreviewSurfaces() {
        return null;
    }

    @Override
    public List<Surface> getOutputSurfaces() {
        return null;
    }

    @Override
    public void setParameters(CameraSettings cameraParameters) {
        super.setParameters(cameraParameters);
        // The cast throws if the settings are not a Camera2VideoParameterBase.
        videoParameters = ((Camera2VideoParameterBase) cameraParameters);
    }

    @Override
    public boolean isNormalSession() {
        return videoParameters.isNormalSessionEnabled();
    }

    @Override
    public void destroy() {
        if (videoParameters.getModeState().isEnabled()) {
            videoParameters.getSessionType().set(2);
        }
        super.destroy();
    }

}
