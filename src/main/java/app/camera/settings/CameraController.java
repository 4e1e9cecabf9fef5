/*
 * Builds one of each camera controller and view model on a shared CameraSet and fans lifecycle
 * calls out to them. The constructor fixes the creation order, onReset forwards a reset to every
 * held object, and attachCameraSet rebinds them to a new camera. Callers reach individual
 * controllers through the public final fields, so the set of objects never changes after
 * construction. Only rebinding changes what camera they work on.
 */
package app.camera.settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dorratec.android.CameraSet;

import camera.control.ParamCallback;

import app.camera.settings2.CameraSettingsViewModel;

import controller.ZoomModel;

/**
 * Owns one instance of each camera controller, all created on the same CameraSet, and forwards
 * reset and rebinding to them.
 */
public class CameraController implements ParamCallback {

    @NonNull
    public final CameraStatusController cameraStatus;
    @NonNull
    public final CameraSettingsViewModel cameraSettingsViewModel;
    @NonNull
    public final RecordUseCase recordUseCase;
    @NonNull
    public final ZoomModel zoomModel;
    @NonNull
    public final ManualFocusController manualFocusController;
    @NonNull
    public final WhiteBalanceParamController whiteBalanceController;
    @NonNull
    public final IsoParamHandler isoController;
    @NonNull
    public final ShutterController shutterController;
    @NonNull
    public final BeautyController beautyController;
    @NonNull
    public final FrameEffectPresenter frameEffectPresenter;
    @NonNull
    public final FlashParam flashParam;
    @NonNull
    public final RecordSettingsModel recordSettingsModel;
    @NonNull
    public final GuideBoxViewModel guideBoxViewModel;
    @NonNull
    public final LutUseCase lutUseCase;
    @NonNull
    public final AfAeController afAeController;
    @NonNull
    public final VolumeMeterViewModel volumeMeterViewModel;
    @NonNull
    public final AeParam aeParam;

    /**
     * Every member except lutUseCase receives the same cameraSet here, so they start bound to one
     * camera.
     */
    public CameraController(CameraSet cameraSet, LiveData<Boolean> isLandScreen) {
        cameraStatus = new CameraStatusController(cameraSet);
        cameraSettingsViewModel = new CameraSettingsViewModel(cameraSet);
        recordUseCase = new RecordUseCase(cameraSet);
        zoomModel = new ZoomModel(cameraSet);
        manualFocusController = new ManualFocusController(cameraSet);
        whiteBalanceController = new WhiteBalanceParamController(cameraSet);
        isoController = new IsoParamHandler(cameraSet);
        shutterController = new ShutterController(cameraSet);
        beautyController = new BeautyController(cameraSet);
        frameEffectPresenter = new FrameEffectPresenter(cameraSet);
        flashParam = new FlashParam(cameraSet);
        recordSettingsModel = new RecordSettingsModel(cameraSet);
        // Built from frameEffectPresenter's effectController, so frameEffectPresenter must be
        // created first.
        lutUseCase = new LutUseCase(frameEffectPresenter.effectController);
        guideBoxViewModel = new GuideBoxViewModel(cameraSet);
        // The only member also given the landscape flag, which it receives as live data and not as
        // a fixed value.
        afAeController = new AfAeController(cameraSet, isLandScreen);
        volumeMeterViewModel = new VolumeMeterViewModel(cameraSet);
        aeParam = new AeParam(cameraSet);
    }

    /*===========================USE CASE===========================*/

    @Override
    public void onReset() {
        // Calls onReset on all seventeen members in a fixed sequence. A member added to the class
        // has to be added here as well, or it keeps its old state across resets.
        cameraStatus.onReset();
        cameraSettingsViewModel.onReset();
        recordUseCase.onReset();
        zoomModel.onReset();
        manualFocusController.onReset();
        whiteBalanceController.onReset();
        isoController.onReset();
        shutterController.onReset();
        beautyController.onReset();
        frameEffectPresenter.onReset();
        flashParam.onReset();
        guideBoxViewModel.onReset();
        recordSettingsModel.onReset();
        afAeController.onReset();
        // lutUseCase is reset after frameEffectPresenter, whose effectController it was built
        // from.
        lutUseCase.onReset();
        volumeMeterViewModel.onReset();
        aeParam.onReset();
    }

    /**
     * Binds the new CameraSet to each controller. lutUseCase gets no bindCamera call; it
     * works through the effectController taken from frameEffectPresenter at construction.
     */
    public void attachCameraSet(CameraSet cameraSet) {
        // The binding order matches onReset except where lutUseCase is left out.
        cameraStatus.bindCamera(cameraSet);
        cameraSettingsViewModel.bindCamera(cameraSet);
        recordUseCase.bindCamera(cameraSet);
        zoomModel.bindCamera(cameraSet);
        manualFocusController.bindCamera(cameraSet);
        whiteBalanceController.bindCamera(cameraSet);
        isoController.bindCamera(cameraSet);
        shutterController.bindCamera(cameraSet);
        beautyController.bindCamera(cameraSet);
        frameEffectPresenter.bindCamera(cameraSet);
        flashParam.bindCamera(cameraSet);
        guideBoxViewModel.bindCamera(cameraSet);
        recordSettingsModel.bindCamera(cameraSet);
        afAeController.bindCamera(cameraSet);
        volumeMeterViewModel.bindCamera(cameraSet);
        aeParam.bindCamera(cameraSet);
    }
}
