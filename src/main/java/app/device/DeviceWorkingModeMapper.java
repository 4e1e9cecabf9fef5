/*
 * Takes a WorkingMode only to cast it and returns the stored MoveController's startRotatePhase()
 * result, so each WorkingMode emitted leads to one startRotatePhase call; other input types throw
 * ClassCastException.
 */
package app.device;

import com.dorratec.device.MoveController;
import com.dorratec.protocol.constants.WorkingMode;

public final class DeviceWorkingModeMapper implements io.reactivex.functions.Function {
    public final MoveController controller;

    public DeviceWorkingModeMapper(MoveController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object obj) {
        MoveController moveController = this.controller;
        WorkingMode workingMode = (WorkingMode) obj;
        return moveController.startRotatePhase();
    }
}
