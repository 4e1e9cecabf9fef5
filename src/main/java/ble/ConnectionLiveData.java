package ble;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.device.Stabilizer;

import app.callback.StabilizerListener;

/**
 * The connection of the current stabilizer, for the camera screen: whether one is connected (ready)
 * and which. Registered with DeviceConnectionManager, which calls back on the main thread.
 */
public class ConnectionLiveData implements StabilizerListener {
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>(false);
    public final MutableLiveData<Stabilizer> stabilizer = new MutableLiveData<>();

    public LiveData<Boolean> getConnected() {
        return connected;
    }

    public LiveData<Stabilizer> getStabilizer() {
        return stabilizer;
    }

    @Override
    public void onConnected(Stabilizer s) {
        stabilizer.setValue(s);
    }

    @Override
    public void onStatusChanged(Stabilizer s) {
        stabilizer.setValue(s);
        connected.setValue(true);
    }

    @Override
    public void onDisconnected(Stabilizer s) {
        connected.setValue(false);
        stabilizer.setValue(null);
    }

    @Override
    public void onConnectionFailed(Throwable throwable, Stabilizer s) {
        connected.setValue(false);
        stabilizer.setValue(null);
    }
}
