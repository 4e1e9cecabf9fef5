/*
 * An RxJava function that ignores its input and returns whatever the controller's checkSecondReady
 * call returns, so a stream step can trigger that check.
 */
package app.device;

import com.dorratec.device.MoveController;

import io.reactivex.functions.Function;

public final class DeviceFlagQuery implements Function {
    public final MoveController controller;

    public DeviceFlagQuery(final MoveController moveController) {
        this.controller = moveController;
    }

    @Override
    public final Object apply(final Object o) {
        return this.controller.checkSecondReady();
    }
}
