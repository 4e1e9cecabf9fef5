/*
 * Reports whether the device's default Bluetooth adapter is currently switched on by asking the
 * adapter itself.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.isEnabled();
    }
}
