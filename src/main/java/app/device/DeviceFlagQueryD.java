/*
 * An RxJava function that discards its input and returns the result of the controller's checkReady
 * call, so the check runs as a stream step.
 */
package app.device;

import com.dorratec.device.MoveController;

import io.reactivex.functions.Function;

public final class DeviceFlagQueryD implements Function {
    public final MoveController controller;

    public DeviceFlagQueryD(final MoveController moveController) {
        this.controller = moveController;
    }

    @Override
    public final Object apply(final Object o) {
        return this.controller.checkReady();
    }
}
