package ble;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.device.Stabilizer;
import com.dorratec.protocol.core.entities.ErrorStatus;

/**
 * The stabilizer's reported state for the camera screen: progress is (flag, battery level) as the
 * device reports it; a report with error bits set raises errorEvent.
 */
public class StatusLiveData implements Stabilizer.ErrorStatusListener {
    public final MutableLiveData<Pair<Boolean, Integer>> progress = new MutableLiveData<>();
    public final MutableLiveData<Pair<CameraConfig.Exception, Boolean>> errorEvent = new MutableLiveData<>();

    public LiveData<Pair<Boolean, Integer>> getProgress() {
        return progress;
    }

    public LiveData<Pair<CameraConfig.Exception, Boolean>> getErrorEvent() {
        return errorEvent;
    }

    @Override
    public void onErrorStatus(boolean enabled, int batteryLevel, ErrorStatus status) {
        progress.setValue(new Pair<>(enabled, batteryLevel));
        if (status != null && status.bits != 0) {
            errorEvent.setValue(new Pair<>(CameraConfig.Exception.CONNECT_FAILED, enabled));
        }
    }
}
