package app.device;

import com.dorratec.device.MoveController;

import ve.o_2;

public final class DeviceFlagQueryI implements o_2 {
    public final MoveController controller;

    public DeviceFlagQueryI(final MoveController moveController) {
        this.controller = moveController;
    }

    /**
     * Ignores the input and returns whatever checkStepThree gives, asking anew on every call.
     */
    @Override
    public final Object apply(final Object o) {
        return this.controller.checkStepThree();
    }
}
