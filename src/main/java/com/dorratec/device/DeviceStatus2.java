package com.dorratec.device;

import android.content.Context;

import androidx.core.util.Consumer;

import com.dorratec.protocol.constants.Model;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.callback.RecordCallback;
import app.callback.StabilizerListener;
import app.device.LogOptions;
import event.FunctionEvent2;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The process-wide hub of the gimbal: it scans for stabilizers, holds the one that is connected,
 * tells the connection callbacks about its life (connected, ready, disconnected, failed) and
 * routes its mode, status and key events to the listeners the screens set.
 */
public class DeviceStatus2 {

    static class InstanceHolder {
        static final DeviceStatus2 INSTANCE = new DeviceStatus2();
    }

    public static DeviceStatus2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Context context;
    public RxBleClient bleClient;
    public LogOptions logOptions;
    public volatile Stabilizer current;
    public final List<StabilizerListener> connectionCallbacks = new CopyOnWriteArrayList<>();
    public final DeviceConfig deviceConfig = new DeviceConfig();
    public Consumer<List<FunctionEvent2>> commandListener;
    public Disposable scan;
    public RecordCallback scanCallback;

    DeviceStatus2() {
        // A stabilizer is ready once the device has answered its first requests; the connection
        // callbacks then get onStatusChanged.
        StabilizerListeners.getInstance().addStopListener(() -> {
            Stabilizer stabilizer = current;
            if (stabilizer != null) {
                for (StabilizerListener callback : connectionCallbacks) {
                    callback.onStatusChanged(stabilizer);
                }
            }
        });
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.bleClient = RxBleClient.create(this.context);
    }

    /**
     * The BLE part goes to RxAndroidBle: its level, attribute values and scanned devices.
     */
    public void setLogOptions(LogOptions logOptions) {
        this.logOptions = logOptions;
        RxBleClient.updateLogOptions(new com.polidea.rxandroidble2.LogOptions.Builder()
                .setLogLevel(logOptions.rxBleLogOptions.logLevel)
                .setShouldLogAttributeValues(logOptions.shouldLogAttributeValues)
                .setShouldLogScannedPeripherals(logOptions.rxBleLogOptions.scanFlag)
                .build());
    }

    public static boolean isConnected() {
        Stabilizer stabilizer = getInstance().current;
        return stabilizer != null && stabilizer.isConnected();
    }

    /**
     * Tracking needs a connected stabilizer whose model lists it in its SUPPORT file.
     */
    public static boolean isTrackingAvailable() {
        return isConnected() && getInstance().current.getTracking() == 1;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public Stabilizer getCurrentStabilizer() {
        return current;
    }

    /**
     * The connected stabilizer, or an error when none is connected.
     */
    public Single<Stabilizer> getStabilizer() {
        Stabilizer stabilizer = current;
        if (stabilizer == null || !stabilizer.isConnected()) {
            return Single.error(new IllegalStateException("no stabilizer connected"));
        }
        return Single.just(stabilizer);
    }

    public void addConnectionCallback(StabilizerListener callback) {
        if (!connectionCallbacks.contains(callback)) {
            connectionCallbacks.add(callback);
        }
    }

    public void setModeListener(Stabilizer.ControlCallback listener) {
        StabilizerListeners.getInstance().setModeListener(listener);
    }

    public void setStatusListener(Stabilizer.ErrorStatusListener listener) {
        StabilizerListeners.getInstance().setErrorListener(listener);
    }

    /**
     * Key and function events of the current stabilizer, and of any connected later, go to this
     * listener.
     */
    public void setCommandListener(Consumer<List<FunctionEvent2>> listener) {
        this.commandListener = listener;
        Stabilizer stabilizer = current;
        if (stabilizer != null) {
            stabilizer.setDataConsumer(listener);
        }
    }

    /**
     * The stabilizer becomes the current one, replacing any other, and is connected.
     */
    public void connect(Stabilizer stabilizer) {
        Stabilizer previous = current;
        if (previous != null && previous != stabilizer) {
            previous.disconnect();
        }
        current = stabilizer;
        stabilizer.setDataConsumer(commandListener);
        stabilizer.connect(context, new Stabilizer.ConnectionListener() {
            @Override
            public void onConnected() {
                for (StabilizerListener callback : connectionCallbacks) {
                    callback.onConnected(stabilizer);
                }
            }

            @Override
            public void onDisconnected() {
                for (StabilizerListener callback : connectionCallbacks) {
                    callback.onDisconnected(stabilizer);
                }
            }

            @Override
            public void onError(Throwable error) {
                for (StabilizerListener callback : connectionCallbacks) {
                    callback.onConnectionFailed(error, stabilizer);
                }
            }
        });
    }

    public void disconnect() {
        Stabilizer stabilizer = current;
        if (stabilizer != null) {
            stabilizer.disconnect();
        }
    }

    /**
     * Moves the gimbal like its joystick: pitch, roll and yaw values around the centre 2048. The
     * callback, if any, learns whether the three commands went out.
     */
    public void sendJoystick(int pitch, int roll, int yaw, Consumer<Boolean> callback) {
        Stabilizer stabilizer = current;
        if (stabilizer == null || !stabilizer.isConnected()) {
            if (callback != null) {
                callback.accept(false);
            }
            return;
        }
        stabilizer.controlPitch(pitch)
                .concatWith(stabilizer.controlRoll(roll))
                .concatWith(stabilizer.controlYaw(yaw))
                .ignoreElements()
                .subscribe(() -> {
                    if (callback != null) {
                        callback.accept(true);
                    }
                }, error -> {
                    if (callback != null) {
                        callback.accept(false);
                    }
                });
    }

    /**
     * Scans for stabilizers for duration ms. Each one found goes to onDeviceAttached, once per
     * scan unless allowDuplicates; the scan then ends with onEnd, onError, or onStop when
     * stopScan ends it first. A new scan ends the one running.
     */
    public void startScan(RecordCallback callback, long duration, boolean allowDuplicates, ScanFilter... filters) {
        stopScan();
        Set<String> seen = new HashSet<>();
        scanCallback = callback;
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scan = bleClient.scanBleDevices(settings, filters)
                .take(duration, TimeUnit.MILLISECONDS)
                .map(ScanResult::getBleDevice)
                .filter(device -> allowDuplicates || seen.add(device.getMacAddress()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(device -> callback.onDeviceAttached(new Stabilizer(device, Model.UNKNOWN, 0)),
                        error -> {
                            scanCallback = null;
                            callback.onError(error);
                        },
                        () -> {
                            scanCallback = null;
                            callback.onEnd();
                        });
    }

    public void stopScan() {
        Disposable running = scan;
        scan = null;
        RecordCallback callback = scanCallback;
        scanCallback = null;
        if (running != null && !running.isDisposed()) {
            running.dispose();
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    /**
     * How the gimbal is steered while tracking: 0 streams joystick values, anything else polls
     * points.
     */
    public static class DeviceConfig {
        public int controlMode;

        public int getControlMode() {
            return controlMode;
        }
    }
}
