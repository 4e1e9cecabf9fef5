/*
 * Turns the bound camera's device and preview status events into overridable hooks. A successful
 * open or any listed close/failure status calls onDeviceOpenChanged, preview init calls
 * onPreviewChanged(true), and previewing calls onPreviewingChanged(true). bindCamera moves these
 * two listeners when the camera changes, then lets CameraComponent attach the subclass listeners.
 * The logging helpers record a parameter's support flag, range or value list, and current value to
 * TraceLogger.
 */
package camera.control;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import control.ControlBase;
import control.ListControlBase;
import control.ParamNotifier;
import control.ParamLiveData;
import app.report.TraceLogger;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camplus.ui.camera.CameraSettings;

/**
 * Specialized CameraParam that responds to camera status and preview state changes.
 */
public abstract class CameraStatusParam extends CameraComponent {

    /**
     * Assigned only after the super constructor returns, so it is still null while the first
     * bindCamera and attachListeners run.
     */
    public CameraSettings config2 = CameraSettings.SingletonHolder.getInstance();
    // No initializers: bindCamera first runs from the super constructor and sets them.
    private ParamNotifier.Listener<DeviceStatus.StatusType> deviceStatusListener;
    private ParamNotifier.Listener<PreviewStatus.StatusType> previewStatusListener;


    public CameraStatusParam(CameraSet device) {
        super(device);
    }

    private void onDeviceStatus(DeviceStatus.StatusType statusType, int arg1) {
        // Statuses not listed leave the open state unchanged.
        switch (statusType) {
            case DEVICE_OPEN_SUCCEED:
                setDeviceOpen(true);
                break;
            case DEVICE_CLOSE:
            case DEVICE_OPEN_FAILED_IN_USED:
            case DEVICE_OPEN_FAILED_HIGH_FPS:
            case DEVICE_OPEN_FAILED_INNER_ERROR:
                setDeviceOpen(false);
                break;
        }
    }

    private void onPreviewStatus(PreviewStatus.StatusType statusType, int arg1) {
        // Other preview statuses are ignored; both handled cases always pass true.
        switch (statusType) {
            case PREVIEW_INIT:
                onPreviewInit(true);
                break;
            case PREVIEW_ING:
                onPreviewing(true);
                break;
        }
    }

    @Override
    @CallSuper
    public void bindCamera(CameraSet camera) {
        // Rebinding the same camera is a no-op, so listeners are never added twice.
        if (this.cameraSet == camera) {
            return;
        }

        // The previous camera's status events no longer reach this component.
        if (this.cameraSet != null) {
            this.cameraSet.getDeviceStatus().removeListener(deviceStatusListener);
            this.cameraSet.getPreviewStatus().removeListener(previewStatusListener);
        }
        camera.getDeviceStatus().addListener(deviceStatusListener = (statusType, arg) ->
                onDeviceStatus(statusType, arg)
        );

        camera.getPreviewStatus().addListener(previewStatusListener = (statusType, arg) ->
                onPreviewStatus(statusType, arg)

        );
        // cameraSet still holds the old camera here, so CameraComponent.bindCamera passes its own
        // identity check, stores the new camera and calls attachListeners. Assigning cameraSet
        // before this call would skip that.
        super.bindCamera(camera);
    }

    public final void setDeviceOpen(boolean open) {
        onDeviceOpenChanged(open);
    }

    public final void onPreviewInit(Boolean preview) {
        onPreviewChanged(preview);
    }

    public final void onPreviewing(Boolean previewing) {
        onPreviewingChanged(previewing);
    }

    public void onPreviewingChanged(@Nullable Boolean preview) {
    }

    public void onDeviceOpenChanged(boolean open) {
    }

    /**
     * Called when the preview is initialized.
     *
     * @param preview true if preview is active.
     */
    public void onPreviewChanged(@Nullable Boolean preview) {
    }

    // ==== Utilities ====

    public void logParameter(ControlBase<?> controlBase) {
        // Range is the value list for list controls, the range for ParamLiveData, and null for any
        // other control.
        Object range = null;
        if (controlBase instanceof ListControlBase) {
            ListControlBase list = (ListControlBase) controlBase;
            range = list.getValues();
        } else if (controlBase instanceof ParamLiveData) {
            ParamLiveData param = (ParamLiveData) controlBase;
            range = param.getRange();
        }

        TraceLogger.record(getCameraName(), String.format("cameraSupport = %s, range = %s, value = %s",
                controlBase.isSupported(), range, controlBase.get()));
    }

    /**
     * Works like logParameter but appends msg to the record.
     */
    public void logParameterWithMessage(ControlBase<?> controlBase, String msg) {
        Object range = null;
        if (controlBase instanceof ListControlBase) {
            ListControlBase list = (ListControlBase) controlBase;
            range = list.getValues();
        } else if (controlBase instanceof ParamLiveData) {
            ParamLiveData param = (ParamLiveData) controlBase;
            range = param.getRange();
        }

        TraceLogger.record(getCameraName(), String.format("cameraSupport = %s, range = %s, value = %s, extraMessage = %s",
                controlBase.isSupported(), range, controlBase.get(), msg));
    }

}
