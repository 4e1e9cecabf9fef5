package video;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.camera.camera2.Camera2Base;
import app.camera.support.CameraLogger;
import v4.CameraOptions;

/**
 * The video mode: a preview, and the recorder's surface fed by the same session. Modes built on it
 * (time-lapse, live) install their own parameter; the plain video mode takes the base one.
 */
public class CameraLiveBase extends Camera2Base {

    /** Capture rates above this need a constrained high-speed session. */
    public static final int MAX_NORMAL_FPS = 60;

    public LiveParameterBase parameter;

    public CameraLiveBase(Context context, CameraOptions options, boolean defaultParameter) {
        CameraLogger.logVerbose("init CameraLiveBase");
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (defaultParameter) {
            parameter = new LiveParameterBase(this, options);
            applyParameter(parameter);
        }
    }

    public void applyParameter(LiveParameterBase parameter) {
        this.parameter = parameter;
        init(parameter);
    }

    @Override
    public List<Surface> getPreviewSurfaces() {
        List<Surface> surfaces = new ArrayList<>();
        addSurface(surfaces, parameter.getPreviewSurface());
        return surfaces;
    }

    /** The preview, then the recorder's input. */
    @Override
    public List<Surface> getOutputSurfaces() {
        List<Surface> surfaces = getPreviewSurfaces();
        addSurface(surfaces, parameter.core.getAfParam().get());
        return surfaces;
    }

    static void addSurface(List<Surface> surfaces, Surface surface) {
        if (surface != null) {
            surfaces.add(surface);
        }
    }

    @Override
    public boolean isNormalSession() {
        return parameter.getRecordFpsSize().get().getCapture() <= MAX_NORMAL_FPS;
    }
}
