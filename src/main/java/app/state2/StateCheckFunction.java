/*
 * Function2 adapter that ignores its argument and returns the wrapped DeviceStateCheck's
 * checkState result on every apply call.
 */
package app.state2;

import com.dorratec.device.connection.DeviceStateCheck;

import app.functions.Function2;

public final class StateCheckFunction implements Function2 {

    public final DeviceStateCheck stateCheck;

    public StateCheckFunction(DeviceStateCheck check) {
        this.stateCheck = check;
    }

    @Override
    public final Object apply(Object value) {
        return stateCheck.checkState();
    }
}
