/*
 * Drives the nearby-devices dialog. startConnect marks showStatus as scanning and starts
 * ConnectionMonitor. Its scan callback posts each device to deviceLiveData and switches the dialog
 * to the device list, to a failure with its cause, or, when the scan ends or is stopped, to the
 * list or to no-device. connect stops the scan and asks DeviceConnectionManager to connect. The
 * manager's callbacks, registered in the constructor and removed in onCleared, become
 * connectStatusLiveData values. Every LiveData here is changed with setValue, so these calls
 * belong on the main thread.
 */
package com.dorratec.device.connection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.device.Stabilizer;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import app.callback.StabilizerListener;

/**
 * Scans for nearby stabilizers for the nearby-devices dialog and connects the one the user picks.
 * Each device seen is posted to deviceLiveData; showStatus tells the dialog what to show.
 */
public class BleDeviceViewModel extends ViewModel {

    public final MutableLiveData<BleDevice> deviceLiveData = new MutableLiveData<>();
    public final MutableLiveData<ConnectStatus> connectStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<OperationStatus> operationStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<ShowStatus> showStatus = new MutableLiveData<>();
    public final MutableLiveData<ScanFailType> scanFailType = new MutableLiveData<>();

    public String userId;
    /**
     * Handed to startMonitor with each scan; 30 000 unless setTimeoutMs changes it.
     */
    public long timeoutMs = 30_000L;
    /**
     * When false, connect ignores every request.
     */
    public boolean connectable = true;
    /**
     * Decides, when a scan ends, between the device list and the no-device screen.
     */
    public boolean deviceFound;
    /**
     * Set by connect and by the connection callbacks, so it holds the stabilizer last asked for or
     * last reported.
     */
    public Stabilizer stabilizer;

    private final StabilizerListener connectionListener = new StabilizerListener() {
        @Override
        public void onConnected(Stabilizer s) {
            stabilizer = s;
        }

        @Override
        public void onStatusChanged(Stabilizer s) {
            stabilizer = s;
            // Success reaches the dialog here, not in onConnected, and is split by whether
            // DeviceConnectionManager reports the connection as initiative.
            connectStatusLiveData.setValue(DeviceConnectionManager.InstanceHolder.INSTANCE.isInitiativeConnect()
                    ? ConnectStatus.CONNECT_STATUS_INITIATIVE_CONNECTED : ConnectStatus.CONNECT_STATUS_CONNECTED);
        }

        @Override
        public void onDisconnected(Stabilizer s) {
            connectStatusLiveData.setValue(ConnectStatus.CONNECT_STATUS_DISCONNECT);
        }

        @Override
        public void onConnectionFailed(Throwable throwable, Stabilizer s) {
            connectStatusLiveData.setValue(ConnectStatus.CONNECT_STATUS_FAIL);
        }
    };

    private final ConnectionMonitor.ConnectionCallbackAdapter scanCallback = new ConnectionMonitor.ConnectionCallbackAdapter() {
        @Override
        public void onDeviceAttached(Stabilizer s) {
            deviceFound = true;
            showStatus.setValue(ShowStatus.SHOW_STATE_DEVICE_LIST);
            deviceLiveData.setValue(new BleDevice(s));
        }

        @Override
        public void onError(Throwable e) {
            // Location services being off is the one reason told apart; any other error, a BLE
            // scan error or not, is reported as Bluetooth unavailable.
            if (e instanceof BleScanException
                    && ((BleScanException) e).getReason() == BleScanException.LOCATION_SERVICES_DISABLED) {
                scanFailType.setValue(ScanFailType.FAIL_TYPE_LOCATION_UNABLE);
            } else {
                scanFailType.setValue(ScanFailType.FAIL_TYPE_BLUETOOTH_UNABLE);
            }
            showStatus.setValue(ShowStatus.SHOW_STATE_FAIL);
        }

        @Override
        public void onEnd() {
            // A scan that runs out and one that is stopped both settle the dialog the same way.
            endScan();
        }

        @Override
        public void onStop() {
            endScan();
        }
    };

    public BleDeviceViewModel() {
        DeviceConnectionManager.InstanceHolder.INSTANCE.addCallback(connectionListener);
    }

    /**
     * Stored as text so connect can fall back to it.
     */
    public void setUserId(int userId) {
        this.userId = String.valueOf(userId);
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    /** Starts a scan; a device already connected counts as found. */
    public void startConnect() {
        // Seeding from the current connection means a scan that finds nothing still ends on the
        // device list when a stabilizer is already connected.
        deviceFound = DeviceConnectionManager.InstanceHolder.INSTANCE.isDeviceConnected();
        showStatus.setValue(ShowStatus.SHOW_STATE_SCANNING);
        ConnectionMonitor.InstanceHolder.INSTANCE.startMonitor(timeoutMs, scanCallback);
    }

    public void stopConnect() {
        ConnectionMonitor.InstanceHolder.INSTANCE.stopMonitor();
    }

    /** Does nothing while devices are marked unconnectable. A null user means the one set last. */
    public void connect(Stabilizer stabilizer, String userId, String token) {
        if (!connectable || stabilizer == null) {
            return;
        }
        // The scan is stopped before the connection starts, so scanning and connecting don't
        // overlap.
        stopConnect();
        this.stabilizer = stabilizer;
        connectStatusLiveData.setValue(ConnectStatus.CONNECT_STATUS_ING);
        // A null userId falls back to the one from setUserId, which is itself null if that was
        // never called.
        DeviceConnectionManager.InstanceHolder.INSTANCE.connect(stabilizer, userId == null ? this.userId : userId, token);
    }

    final void endScan() {
        // Only a dialog still scanning moves on, so a failure or a list already shown is kept; for
        // example, a stop with deviceFound false while scanning shows no-device.
        if (showStatus.getValue() == ShowStatus.SHOW_STATE_SCANNING) {
            showStatus.setValue(deviceFound ? ShowStatus.SHOW_STATE_DEVICE_LIST : ShowStatus.SHOW_STATE_NO_DEVICE);
        }
    }

    public Stabilizer getStabilizer() {
        return stabilizer;
    }

    public LiveData<BleDevice> getDeviceLiveData() {
        return deviceLiveData;
    }

    public LiveData<ConnectStatus> getConnectStatusLiveData() {
        return connectStatusLiveData;
    }

    public LiveData<OperationStatus> getOperationStatusLiveData() {
        return operationStatusLiveData;
    }

    public MutableLiveData<ShowStatus> getShowStatus() {
        return showStatus;
    }

    public MutableLiveData<ScanFailType> getScanFailType() {
        return scanFailType;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the scan and unregisters the listener, so the process-wide manager keeps no
        // reference to this view model after it is cleared.
        stopConnect();
        DeviceConnectionManager.InstanceHolder.INSTANCE.removeCallback(connectionListener);
    }

    public enum ConnectStatus {
        CONNECT_STATUS_ING,
        CONNECT_STATUS_CONNECTED,
        CONNECT_STATUS_INITIATIVE_CONNECTED,
        CONNECT_STATUS_FAIL,
        CONNECT_STATUS_DISCONNECT
    }

    public enum OperationStatus {
    }

    public enum ShowStatus {
        SHOW_STATE_SCANNING,
        SHOW_STATE_DEVICE_LIST,
        SHOW_STATE_NO_DEVICE,
        /** The scan could not run; scanFailType says why. */
        SHOW_STATE_FAIL
    }

    public enum ScanFailType {
        FAIL_TYPE_BLUETOOTH_UNABLE,
        FAIL_TYPE_LOCATION_UNABLE
    }
}
