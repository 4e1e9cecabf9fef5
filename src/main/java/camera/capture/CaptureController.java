package camera.capture;

import com.dorratec.camera.parameter.preview.PreviewFloatParam;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewWb;

import camera2photo.Camera2PhotoState;
import v4.CameraOptions;

/**
 * The photo mode's settings; the values each capture result reports are written back into them.
 */
public class CaptureController extends Camera2PhotoState {

    public CaptureController(CameraCaptureCallback callback, CameraOptions options) {
        super(callback, options);
    }

    public PreviewFloatParam getFocusDistance() { return options.focusDistance(); }
    public PreviewIso getSensitivity() { return options.iso(); }
    public PreviewWb getColorTemperature() { return options.colorTemperature(); }
}
