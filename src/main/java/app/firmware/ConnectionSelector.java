/*
 * RxJava function that maps any characteristic to the RxBleConnection captured at construction,
 * turning a characteristic stream into a stream of that one connection.
 */
package app.firmware;

import android.bluetooth.BluetoothGattCharacteristic;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.functions.Function;

public final class ConnectionSelector implements Function {
    public final RxBleConnection connection;

    public ConnectionSelector(RxBleConnection connection) {
        this.connection = connection;
    }

    @Override
    public final Object apply(Object value) {
        RxBleConnection connection = this.connection;
        // Throws ClassCastException unless the value is a characteristic.
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)value;
        return connection;
    }
}
