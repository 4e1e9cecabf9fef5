package app.camera.settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dorratec.android.CameraSet;

import camera.control.ParamCallback;

import app.camera.settings2.CameraSettingsViewModel;

import controller.ZoomModel;

/**
 * Owns one instance of each camera controller, all created on the same CameraSet, and forwards
 * reset and rebinding to them. The field names do not match their types, so go by the type.
 */
public class CameraController implements ParamCallback {

    @NonNull
    public final CameraStatusController cameraStatus;
    @NonNull
    public final CameraSettingsViewModel lensController;
    @NonNull
    public final RecordUseCase zoomController;
    @NonNull
    public final ZoomModel whiteBalanceController;
    @NonNull
    public final ManualFocusController manualFocusController;
    @NonNull
    public final WhiteBalanceParamController exposureController;
    @NonNull
    public final IsoParamHandler isoController;
    @NonNull
    public final ShutterController shutterController;
    @NonNull
    public final BeautyController beautyController;
    @NonNull
    public final FrameEffectPresenter sharpnessController;
    @NonNull
    public final FlashParam hdrController;
    @NonNull
    public final RecordSettingsModel flashController;
    @NonNull
    public final GuideBoxViewModel imageController;
    @NonNull
    public final LutUseCase faceController;
    @NonNull
    public final AfAeController landscapeController;
    @NonNull
    public final VolumeMeterViewModel videoController;
    @NonNull
    public final AeParam recordController;

    /**
     * isLandScreen is only passed to the AfAeController.
     */
    public CameraController(CameraSet cameraSet, LiveData<Boolean> isLandScreen) {
        cameraStatus = new CameraStatusController(cameraSet);
        lensController = new CameraSettingsViewModel(cameraSet);
        zoomController = new RecordUseCase(cameraSet);
        whiteBalanceController = new ZoomModel(cameraSet);
        manualFocusController = new ManualFocusController(cameraSet);
        exposureController = new WhiteBalanceParamController(cameraSet);
        isoController = new IsoParamHandler(cameraSet);
        shutterController = new ShutterController(cameraSet);
        beautyController = new BeautyController(cameraSet);
        sharpnessController = new FrameEffectPresenter(cameraSet);
        hdrController = new FlashParam(cameraSet);
        flashController = new RecordSettingsModel(cameraSet);
        // Built from sharpnessController's effectController, so sharpnessController must be
        // created first.
        faceController = new LutUseCase(sharpnessController.effectController);
        imageController = new GuideBoxViewModel(cameraSet);
        landscapeController = new AfAeController(cameraSet, isLandScreen);
        videoController = new VolumeMeterViewModel(cameraSet);
        recordController = new AeParam(cameraSet);
    }

    /*===========================USE CASE===========================*/

    @Override
    public void onReset() {
        // Every controller is reset, in the order they are listed here.
        cameraStatus.onReset();
        lensController.onReset();
        zoomController.onReset();
        whiteBalanceController.onReset();
        manualFocusController.onReset();
        exposureController.onReset();
        isoController.onReset();
        shutterController.onReset();
        beautyController.onReset();
        sharpnessController.onReset();
        hdrController.onReset();
        imageController.onReset();
        flashController.onReset();
        landscapeController.onReset();
        faceController.onReset();
        videoController.onReset();
        recordController.onReset();
    }

    /**
     * Binds the new CameraSet to each controller. faceController gets no bindCamera call; it
     * works through the effectController taken from sharpnessController at construction.
     */
    public void attachCameraSet(CameraSet cameraSet) {
        cameraStatus.bindCamera(cameraSet);
        lensController.bindCamera(cameraSet);
        zoomController.bindCamera(cameraSet);
        whiteBalanceController.bindCamera(cameraSet);
        manualFocusController.bindCamera(cameraSet);
        exposureController.bindCamera(cameraSet);
        isoController.bindCamera(cameraSet);
        shutterController.bindCamera(cameraSet);
        beautyController.bindCamera(cameraSet);
        sharpnessController.bindCamera(cameraSet);
        hdrController.bindCamera(cameraSet);
        imageController.bindCamera(cameraSet);
        flashController.bindCamera(cameraSet);
        landscapeController.bindCamera(cameraSet);
        videoController.bindCamera(cameraSet);
        recordController.bindCamera(cameraSet);
    }
}
