package ble;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.device.Stabilizer;
import com.dorratec.protocol.constants.WorkingMode;

/**
 * The working mode the connected stabilizer reports, for the camera screen. Events arrive on the
 * main thread (StabilizerListeners).
 */
public class ModeLiveData extends Stabilizer.ControlCallback {
    public final MutableLiveData<WorkingMode> workingMode = new MutableLiveData<>();

    public LiveData<WorkingMode> getWorkingMode() {
        return workingMode;
    }

    @Override
    public void onWorkingMode(WorkingMode mode) {
        workingMode.setValue(mode);
    }
}
