/*
 * Casts the incoming Boolean and then ignores it, returning the stored MoveController's
 * getCurrentPosition() result, so each emitted item leads to one position call.
 */
package app.device;

import com.dorratec.device.MoveController;

public final class DeviceStateMapper implements io.reactivex.functions.Function {
    public final MoveController controller;

    public DeviceStateMapper(MoveController moveController) {
        this.controller = moveController;
    }

    @Override
    public final Object apply(Object obj) {
        MoveController moveController = this.controller;
        Boolean flag = (Boolean) obj;
        return moveController.getCurrentPosition();
    }
}
