package app.device;

import com.dorratec.device.MoveController;

import ve.o_2;

public final class DeviceFlagQuery implements o_2 {
    public final MoveController controller;

    public DeviceFlagQuery(final MoveController moveController) {
        this.controller = moveController;
    }

    /**
     * Ignores the input and returns whatever checkSecondReady gives, asking anew on every call.
     */
    @Override
    public final Object apply(final Object o) {
        return this.controller.checkSecondReady();
    }
}
