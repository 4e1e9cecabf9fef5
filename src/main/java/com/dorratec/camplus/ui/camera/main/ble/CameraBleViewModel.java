/*
 * Connects the camera screen to a Bluetooth stabilizer. connect() scans with ConnectionMonitor for
 * up to 30 s, and when the device with the wanted name and MAC appears it hands it to
 * DeviceConnectionManager, while connectState moves through NONE, SCANNING, CONNECTING and
 * SCAN_NONE. Connection, status and mode data arrive through three LiveData sources: the
 * connection source is registered with the manager in the constructor and removed in onCleared,
 * and the other two are wired to DeviceStatus2 by bindListeners and cleared by unbindListeners.
 * Command events from DeviceStatus2 pass through the shared CommandQueue and are sent in one
 * batch.
 */
package com.dorratec.camplus.ui.camera.main.ble;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.device.DeviceStatus2;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.connection.ConnectionMonitor;
import com.dorratec.device.connection.DeviceConnectionManager;
import com.dorratec.device.connection.DeviceFilter;
import com.dorratec.protocol.constants.WorkingMode;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import event.FunctionEvent2;
import app.util.ui.SingleEventLiveData;
import app.advert.StreamUtils;

import ble.CommandQueue;
import ble.ConnectionLiveData;
import ble.DeviceFilters;
import command.KeyCommandData;
import ble.ModeLiveData;
import ble.StatusLiveData;

public class CameraBleViewModel extends ViewModel {

    /**
     * Stays null until the first set; getConnectState reads null as NONE and isBusy reads it as
     * idle.
     */
    public final SingleEventLiveData<ConnectStata> connectState = new SingleEventLiveData<>();

    public final ConnectionLiveData connectionSource;
    public final StatusLiveData statusSource;
    public final ModeLiveData modeSource;

    public final LiveData<Boolean> connected;
    public final LiveData<Stabilizer> stabilizer;

    //Mode
    public final LiveData<WorkingMode> workingMode;

    //Command
    public final CommandQueue commandQueue;
    /**
     * Kept in a field so that bindListeners hands DeviceStatus2 the same instance each time,
     * instead of a new method-reference object.
     */
    public final Consumer<List<FunctionEvent2>> dataListener;

    /**
     * 30_000 ms is a 30-second scan limit passed to startMonitor.
     */
    public static final int SCAN_TIMEOUT_MS = 30_000;

    // connect
    public String targetName, targetId;
    /**
     * Set to true when this class cancels a connection itself, either from cancelConnect while
     * CONNECTING or when it replaces an existing connection in onDeviceAttached. Only
     * setActiveDisconnect sets it back.
     */
    public boolean activeDisconnect;
    /**
     * Marks a user cancel so that endScan, which runs from the monitor callbacks after
     * stopMonitor, does not report SCAN_NONE. endScan clears it again.
     */
    public boolean scanCancelled;

    public CameraBleViewModel() {
        connectionSource = new ConnectionLiveData();
        statusSource = new StatusLiveData();
        modeSource = new ModeLiveData();
        connected = connectionSource.getConnected();
        stabilizer = connectionSource.getStabilizer();
        // progress and errorEvent are declared at the end of the class but, being final, must be
        // assigned here.
        progress = statusSource.getProgress();
        errorEvent = statusSource.getErrorEvent();
        workingMode = modeSource.getWorkingMode();
        commandQueue = new CommandQueue();
        dataListener = this::sendCommands;
        DeviceConnectionManager.InstanceHolder.INSTANCE.addCallback(connectionSource);
    }

    /**
     * Null items are dropped. A non-null item is kept only when its status says validCommand.
     */
    private static boolean isValidCommand(KeyCommandData item) {
        return Objects.nonNull(item) && item.getStatus().validCommand;
    }

    /**
     * Each event writes into the shared commandQueue and the entry is taken straight back out, so
     * events are converted one at a time in list order.
     */
    private KeyCommandData buildCommand(FunctionEvent2 item) {
        item.apply(commandQueue);
        return commandQueue.take();
    }

    /**
     * With three events of which one yields an invalid command, two commands go out in a single
     * send call. If none is valid, nothing is sent.
     */
    private void sendCommands(List<FunctionEvent2> list) {
        List<KeyCommandData> commands = StreamUtils.toStream(list)
                .map(this::buildCommand)
                .filter(CameraBleViewModel::isValidCommand)
                .collect(Collectors.toList());

        if (!commands.isEmpty()) {
            commandQueue.send(commands);
        }
    }

    /**
     * Reconnects to the target remembered by the last connect call, and does nothing while either
     * value is null or empty.
     */
    public void connectIfReady() {
        if (!TextUtils.isEmpty(targetName) && !TextUtils.isEmpty(targetId)) {
            connect(targetName, targetId);
        }
    }

    /**
     * Reports SCAN_NONE only when the scan ended by itself while still SCANNING. A found device
     * has already moved the state to CONNECTING, and a user cancel is held back by scanCancelled.
     * The flag is cleared on every call so the next scan starts fresh.
     */
    public final void endScan() {
        if (getConnectState() == ConnectStata.CONNECT_STATA_SCANNING && !scanCancelled) {
            connectState.setValue(ConnectStata.CONNECT_STATA_SCAN_NONE);
        }
        scanCancelled = false;
    }

    public void clearCommands() {
        commandQueue.clear();
    }

    public ConnectStata getConnectState() {
        return connectState.getValue() == null ? ConnectStata.CONNECT_STATA_NONE : connectState.getValue();
    }

    /** True while the manager's connect is pending: CameraFragment closes its box once it ends, well or not. */
    public boolean isDeviceConnected() {
        return DeviceConnectionManager.InstanceHolder.INSTANCE.isConnecting();
    }

    public boolean isActiveDisconnect() {
        return activeDisconnect;
    }

    /**
     * Busy means SCANNING or CONNECTING. Null, NONE and SCAN_NONE all count as idle.
     */
    public boolean isBusy() {
        return connectState.getValue() != null && (connectState.getValue() != ConnectStata.CONNECT_STATA_NONE && connectState.getValue() != ConnectStata.CONNECT_STATA_SCAN_NONE);
    }

    /**
     * The name and MAC are stored first so that connectIfReady can retry later. State becomes
     * SCANNING before startMonitor, so any end callback will find it in that state.
     */
    public void connect(String name, String mac) {
        this.targetName = name;
        this.targetId = mac;

        ConnectionMonitor monitor = ConnectionMonitor.InstanceHolder.INSTANCE;
        monitor.stopMonitor();
        connectState.setValue(ConnectStata.CONNECT_STATA_SCANNING);

        DeviceFilter.Builder builder = new DeviceFilter.Builder();
        // The filter uses only the default device filters. The match on name and MAC happens in
        // onDeviceAttached.
        builder.filter = DeviceFilters.defaults();
        DeviceFilter filter = builder.build();

        monitor.filter = filter;
        monitor.startMonitor(SCAN_TIMEOUT_MS, new ConnectionMonitor.ConnectionCallbackAdapter() {

                    @Override
                    public void onDeviceAttached(Stabilizer stabilizer) {
                        // Both fields are compared ignoring case. Other devices that appear are
                        // ignored, and the scan goes on until it times out or ends.
                        if (stabilizer.name.equalsIgnoreCase(name)
                                && stabilizer.getMacAddress().equalsIgnoreCase(mac)) {
                            DeviceConnectionManager manager = DeviceConnectionManager.InstanceHolder.INSTANCE;
                            // An existing connection is cancelled first, and activeDisconnect is
                            // set so that isActiveDisconnect reports that drop as caused here.
                            if (manager.isDeviceConnected()) {
                                manager.cancelConnect();
                                activeDisconnect = true;
                            }
                            manager.connect(stabilizer, null, null);
                            connectState.setValue(ConnectStata.CONNECT_STATA_CONNECTING);
                            // The monitor is stopped only after the state is CONNECTING, so an
                            // endScan triggered by the stop leaves the state unchanged.
                            ConnectionMonitor.InstanceHolder.INSTANCE.stopMonitor();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        endScan();
                    }

                    @Override
                    public void onStart() {
                        // The scan has begun and connect already set SCANNING; it has not ended.
                    }

                    @Override
                    public void onEnd() {
                        endScan();
                    }

                    @Override
                    public void onPause() {
                        endScan();
                    }

                    @Override
                    public void onStop() {
                        endScan();
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Pairs with the addCallback call in the constructor. Without it, the manager singleton
        // would keep calling into this cleared view model's source.
        DeviceConnectionManager.InstanceHolder.INSTANCE.removeCallback(connectionSource);
    }

    public void setActiveDisconnect(boolean activeDisconnect) {
        this.activeDisconnect = activeDisconnect;
    }


    public void bindListeners(LifecycleOwner owner) {
        DeviceStatus2.getInstance().setModeListener(modeSource);

        DeviceStatus2.getInstance().setStatusListener(statusSource);

        // Commands still queued from an earlier binding are dropped before the command listener
        // can deliver new events.
        clearCommands();
        DeviceStatus2.getInstance().setCommandListener(dataListener);
    }

    /**
     * While SCANNING, the flag is set before stopMonitor so the end callbacks do not overwrite the
     * state with SCAN_NONE. While CONNECTING, the cancel is marked as active. In every case the
     * state ends at NONE.
     */
    public void cancelConnect() {
        if (getConnectState() == ConnectStata.CONNECT_STATA_SCANNING) {
            scanCancelled = true;
            ConnectionMonitor.InstanceHolder.INSTANCE.stopMonitor();
        } else if (getConnectState() == ConnectStata.CONNECT_STATA_CONNECTING) {
            activeDisconnect = true;
            DeviceConnectionManager.InstanceHolder.INSTANCE.cancelConnect();
        }
        connectState.setValue(ConnectStata.CONNECT_STATA_NONE);
    }

    /**
     * Reverses bindListeners by clearing all three DeviceStatus2 listeners. The command queue is
     * left untouched.
     */
    public void unbindListeners() {
        DeviceStatus2.getInstance().setModeListener(null);
        DeviceStatus2.getInstance().setStatusListener(null);
        DeviceStatus2.getInstance().setCommandListener(null);
    }

    public final LiveData<Pair<Boolean, Integer>> progress;
    public final LiveData<Pair<CameraConfig.Exception, Boolean>> errorEvent;

    /**
     * Connection status
     */
    public enum ConnectStata {
        CONNECT_STATA_NONE,
        CONNECT_STATA_SCAN_NONE,
        CONNECT_STATA_SCANNING,
        CONNECT_STATA_CONNECTING;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static ConnectStata[] getAll() {
            return new ConnectStata[]{
                    CONNECT_STATA_NONE,
                    CONNECT_STATA_SCAN_NONE,
                    CONNECT_STATA_SCANNING,
                    CONNECT_STATA_CONNECTING
            };
        }
    }

}
