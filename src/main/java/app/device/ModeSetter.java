/*
 * An RxJava consumer that writes each working mode it receives into the controller's mode field.
 * StabilizerController.restoreMode uses it so that the last mode read from the device is
 * remembered.
 */
package app.device;

import com.dorratec.protocol.constants.WorkingMode;

import io.reactivex.functions.Consumer;

public final class ModeSetter implements Consumer<WorkingMode> {
    public final StabilizerController controller;

    public ModeSetter(final StabilizerController stabilizerController) {
        this.controller = stabilizerController;
    }

    @Override
    public final void accept(final WorkingMode o) {
        this.controller.mode = o;
    }
}
