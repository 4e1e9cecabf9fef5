/*
 * Status view over a BaseCameraController. Lens, record, exposure, zoom, flash and photo status
 * are all read straight from the controller held by CameraStatusBase, and this class declares no
 * fields of its own. The only behaviour it adds is resetting the photo status to PHOTO_STOP when
 * onPhotoStateChanged reports false.
 */
package app.camera.control;

import state.ExposureState;
import state.FlashState;
import state.LensState;
import state.ZoomState;

import com.dorratec.camera.parameter.photo.PhotoStatus;
import com.dorratec.camera.parameter.record.RecordStatus;

import v4.CameraOptions;

import base.CameraStatusBase;

public class CameraStatusController extends CameraStatusBase {

    public CameraStatusController(BaseCameraController baseCameraController, CameraOptions cameraOptions) {
        // The base constructor takes the options first, the reverse of this constructor's
        // parameter order.
        super(cameraOptions, baseCameraController);
    }

    /**
     * Has no body in this class, so the call from onPhotoStateChanged only has an effect through
     * an override.
     */
    public void setRecordingActive(boolean paramBoolean) {
    }

    @Override
    public LensState getLensState() {
        return mCameraController.getLensState();
    }

    @Override
    public RecordStatus getRecordStatus() {
        return mCameraController.getRecordStatus();
    }

    @Override
    public void onPhotoStateChanged(boolean paramBoolean) {
        setRecordingActive(paramBoolean);
        // Only the false case writes: the controller's shared PhotoStatus is set to PHOTO_STOP,
        // and a true value leaves it untouched.
        if (!paramBoolean)
            getPhotoStatus().set(PhotoStatus.StatusType.PHOTO_STOP);
    }

    public ExposureState getExposureState() {
        return mCameraController.getExposureState();
    }

    public ZoomState getZoomState() {
        return mCameraController.getZoomState();
    }


    public FlashState getFlashState() {
        return mCameraController.getFlashState();
    }

    public PhotoStatus getPhotoStatus() {
        return mCameraController.getPhotoStatus();
    }
}
