package model;

import com.dorratec.device.Stabilizer;
import com.dorratec.device.connection.BleDevice;
import com.dorratec.device.connection.DeviceConnectionManager;

import java.util.Objects;

/**
 * A row of the nearby-devices list. Rows are the same device when their MAC addresses match;
 * current marks the device this app is connected to.
 */
public class DeviceInfo extends BleDevice {
    public boolean current;

    public DeviceInfo(Stabilizer stabilizer) {
        super(stabilizer);
        state = stabilizer.isConnected() ? State.CONNECTED : State.UNCONNECTED;
    }

    /**
     * A connected row is ready once its connection has finished (the device answered and the
     * manager stopped connecting); until then the row shows it is not.
     */
    public boolean isReady() {
        DeviceConnectionManager manager = DeviceConnectionManager.getInstance();
        return state == State.CONNECTED && manager.getStabilizer() == stabilizer && !manager.isConnecting();
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        return Objects.equals(stabilizer.getMacAddress(), ((DeviceInfo) o).stabilizer.getMacAddress());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(stabilizer.getMacAddress());
    }
}
