package com.polidea.rxandroidble2;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reactive.Observable;
import timeout.Timeout;

/**
 * Representation of a remote Bluetooth Low Energy device.
 */
public interface RxBleDevice {

    /**
     * May return null, so callers must handle a device that has no name.
     */
    @Nullable
    String getName();

    Observable<RxBleConnection> establishConnection(boolean autoConnect);

    /**
     * Same as the single-argument form, but with an explicit timeout that must not be null.
     */
    Observable<RxBleConnection> establishConnection(boolean autoConnect, @NonNull Timeout timeoutConfiguration);

    /**
     * Returns RxBleDevice's MAC address
     *
     * @return MAC address of this device
     */
    String getMacAddress();

    /**
     * Get Observable of the connection state.
     */
    Observable<RxBleConnection.RxBleConnectionState> observeConnectionState();

    /**
     * Get current {@link RxBleConnection.RxBleConnectionState}
     */
    RxBleConnection.RxBleConnectionState getConnectionState();

    /**
     * Gives access to the underlying platform device object.
     */
    BluetoothDevice getBluetoothDevice();
}
