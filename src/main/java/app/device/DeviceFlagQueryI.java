/*
 * An RxJava function that discards its input and returns what the controller's checkStepThree call
 * gives back, so the check runs inside a stream.
 */
package app.device;

import com.dorratec.device.MoveController;

import io.reactivex.functions.Function;

public final class DeviceFlagQueryI implements Function {
    public final MoveController controller;

    public DeviceFlagQueryI(final MoveController moveController) {
        this.controller = moveController;
    }

    @Override
    public final Object apply(final Object o) {
        return this.controller.checkStepThree();
    }
}
