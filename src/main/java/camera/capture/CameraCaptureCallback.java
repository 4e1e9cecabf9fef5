/*
 * Copies values from each camera2 CaptureResult into a CaptureController, which the constructor
 * creates and registers as the camera state. onCaptureResult first forwards the result to the
 * optional listener. It then applies sensitivity, exposure time, color correction and focus
 * distance, in that order. Each apply step ignores a null result and skips any key the result
 * lacks. When applyDefaults is set, missing sensitivity, exposure time and color gains get fixed
 * fallback values instead.
 */
package camera.capture;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;

import app.camera.camera2.CaptureResultListener;

import app.camera.support.DeviceUtils;
import app.camera.support.ColorUtils;

import camera2photo.Camera2PhotoBase;

import v4.CameraOptions;

public class CameraCaptureCallback extends Camera2PhotoBase {
    /**
     * Read once from DeviceUtils at construction. It decides whether missing values receive the
     * fallback numbers.
     */
    public final boolean applyDefaults;
    public CaptureResultListener listener;
    public CaptureController captureSettings;

    public CameraCaptureCallback(Context context, CameraOptions options) {
        super(context);
        captureSettings=new CaptureController(this,options);
        setCameraState(captureSettings);
        applyDefaults=DeviceUtils.needsDefaultCaptureValues();
    }

    public final void applyFocusDistance(CaptureResult captureResult){
        if (captureResult==null)
            return ;
        Float distance=captureResult.get(CaptureResult.LENS_FOCUS_DISTANCE);
        if (distance==null)
            return ;
        captureSettings.getFocusDistance().set(distance);
    }

    public final void applySensitivity(CaptureResult captureResult) {
        if (captureResult==null)
            return ;
        Integer sensitivity=captureResult.get(CaptureResult.SENSOR_SENSITIVITY);
        if (sensitivity!=null){
            captureSettings.getSensitivity().set(sensitivity);
        }else if (applyDefaults){
            // The fallback sensitivity of 120 is used only when the result has none and defaults
            // are enabled.
            captureSettings.getSensitivity().set(120);
        }
    }
    public final void applyExposureTime(CaptureResult captureResult) {
        if (captureResult==null)
            return ;
        Long exposureTime=captureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (exposureTime!=null){
            captureSettings.getExposureTime().set(exposureTime);
        }else if (applyDefaults){
            // SENSOR_EXPOSURE_TIME is in nanoseconds, so this fallback is 10 ms.
            captureSettings.getExposureTime().set(10000000L);
        }
    }
    public final void applyColorCorrection(CaptureResult captureResult) {
        if (captureResult==null)
            return ;
        ColorSpaceTransform res=captureResult.get(CaptureResult.COLOR_CORRECTION_TRANSFORM);
        if (res!=null)
            ColorUtils.setColorTransform(res);
        RggbChannelVector vector=captureResult.get(CaptureResult.COLOR_CORRECTION_GAINS);
        if (vector!=null){
            // When red and blue gains are both at or below zero, the method returns early. The
            // temperature is then left unset and setColorCorrectionAvailable(true) is skipped,
            // though a transform read above has already been applied.
            if (vector.getRed()<=0&&vector.getBlue()<=0)
                return;
            captureSettings.getColorTemperature().set(ColorUtils.toColorTemperature(vector));
        }else if(applyDefaults){
            captureSettings.getColorTemperature().set(4100);//default;
        }
        // Reached after real gains, after the fallback temperature, or when gains are missing and
        // defaults are off.
        ColorUtils.setColorCorrectionAvailable(true);
    }

    @Override
    public void onCaptureResult(CaptureResult result, CaptureRequest captureRequest) {
        // The listener sees each result before the controller values are updated from it.
        if (listener!=null)
            listener.onCaptureCompleted(result,captureRequest);
        applySensitivity(result);
        applyExposureTime(result);
        applyColorCorrection(result);
        applyFocusDistance(result);
    }

    public void setListener(CaptureResultListener listener) {
        this.listener = listener;
    }
}
