/*
 * Turns camera status callbacks into LiveData the UI can observe: whether the device is open,
 * whether preview is running, whether the texture surface exists, and the last error state.
 * attachListeners registers three listeners whose handlers post to these fields. Device open
 * failures set a CameraState, and most also go to ErrorReporter together with whether the record
 * size runs at 30 fps or less. Preview errors set a state and also clear the previewing flag.
 */
package app.camera.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.android.texture.parameter.TextureStatus;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camplus.ui.camera.logic.camera.error.ErrorReporter;
import com.dorratec.camplus.ui.camera.model.CameraState;

import app.util.ui.LiveDataUtils;

import camera.control.CameraComponent;

import camera.logging.CameraLogger;

import log.Logger;

import control.ParamNotifier;

public class CameraStatusController extends CameraComponent {
    public final MutableLiveData<Boolean> deviceOpened = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> previewing = new MutableLiveData<>(false);
    /**
     * Starts without a value and is only set on failures; successful opens and preview starts do
     * not clear it.
     */
    public final MutableLiveData<CameraState> cameraState = new MutableLiveData<>();
    public ErrorReporter errorHandler = new ErrorReporter();
    public final MutableLiveData<Boolean> surfaceReady = new MutableLiveData<>(false);

    public LiveData<Boolean> getDeviceOpened() {
        return deviceOpened;
    }

    public LiveData<CameraState> getCameraState() {
        return cameraState;
    }

    public LiveData<Boolean> getPreviewing() {
        return previewing;
    }

    public LiveData<Boolean> getSurfaceReadyLive() {
        return surfaceReady;
    }

    public CameraStatusController(CameraSet cameraSet) {
        super(cameraSet);
    }

    @Override
    public void attachListeners(CameraSet cameraSet) {

        // Only SURFACE_CREATE is handled, so surfaceReady moves from false to true once and
        // nothing here sets it back.
        cameraSet.getTextureStatus().addListener(new ParamNotifier.Listener<TextureStatus.StatusType>() {
            @Override
            public void onChanged(TextureStatus.StatusType statusType, int cmdCode) {
                switch (statusType) {
                    case SURFACE_CREATE:
                        LiveDataUtils.setValueOnMainThread(surfaceReady, true);
                        break;
                }
            }
        });
        cameraSet.getDeviceStatus().addListener(this::onDeviceStatus);
        cameraSet.getPreviewStatus().addListener(this::onPreviewStatus);
    }

    public void updateErrorState(boolean isDeviceError) {
        // False when no record size is set or its fps is above 30. For example, 60 fps gives false
        // and 30 or 24 fps give true.
        boolean about30fps = cameraSet.getRecordSize().get() != null && cameraSet.getRecordSize().get().getFps() <= 30;
        errorHandler.reportError(isDeviceError, about30fps);
    }

    private void onDeviceStatus(DeviceStatus.StatusType statusType, int cmdCode) {
        Logger.log("call,getDeviceStatus, %s, %s", statusType, cmdCode);
        CameraLogger.logDeviceStatus(statusType);
        switch (statusType) {
            // An in-use failure sets its state without calling ErrorReporter, unlike the
            // inner-error and high-fps cases below.
            case DEVICE_OPEN_FAILED_IN_USED:
                LiveDataUtils.setValueOnMainThread(cameraState, CameraState.DEVICE_OPEN_FAILED_IN_USED);
                setDeviceOpened(false);
                break;
            case DEVICE_OPEN_FAILED_INNER_ERROR:
                updateErrorState(true);
                LiveDataUtils.setValueOnMainThread(cameraState, CameraState.DEVICE_OPEN_FAILED_INNER_ERROR);
                setDeviceOpened(false);
                break;
            case DEVICE_OPEN_FAILED_HIGH_FPS:
                updateErrorState(true);
                LiveDataUtils.setValueOnMainThread(cameraState, CameraState.DEVICE_OPEN_FAILED_HIGH_FPS);
                setDeviceOpened(false);
                break;
            // A close only clears deviceOpened and keeps the last cameraState.
            case DEVICE_CLOSE:
                setDeviceOpened(false);
                break;
            case DEVICE_OPEN_SUCCEED:
                // A successful open still goes through ErrorReporter, with isDeviceError false.
                updateErrorState(false);
                setDeviceOpened(true);
                break;
        }
    }

    public final void setDeviceOpened(boolean opened) {
        LiveDataUtils.setValueIfChanged(deviceOpened, opened);
    }

    private void onPreviewStatus(PreviewStatus.StatusType statusType, int cmdCode) {
        Logger.log("call,getPreviewStatus, %s, %s", statusType, cmdCode);
        CameraLogger.logPreviewStatus(statusType);
        switch (statusType) {
            case PREVIEW_ERROR:
                // No break, so an error also runs the PREVIEW_STOP branch and clears previewing.
                LiveDataUtils.setValueOnMainThread(cameraState, CameraState.PREVIEW_ERROR);
                //fall through
            case PREVIEW_STOP:
                setPreviewing(false);
                break;
            case PREVIEW_ING:
                setPreviewing(true);
                // Logs the camera parameters each time preview reports it is running.
                CameraLogger.logCurrentParameters(cameraSet);
                break;
        }
    }

    public final void setPreviewing(boolean preview) {
        LiveDataUtils.setValueIfChanged(previewing, preview);
    }
}
