/*
 * Ignores its argument and returns the result of checkCount() on the held MoveController each time
 * apply runs.
 */
package app.device;

import app.functions.Function2;
import com.dorratec.device.MoveController;

public final class DeviceIntMapper implements Function2 {
    public final MoveController device;

    public DeviceIntMapper(MoveController device) {
        this.device = device;
    }

    @Override
    public final Object apply(Object obj) {
        return device.checkCount();
    }
}
