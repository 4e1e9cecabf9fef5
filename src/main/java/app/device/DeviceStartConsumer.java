/*
 * Holds a MoveController and, when accept receives a Disposable, casts it without using it and
 * calls finishMove on that controller.
 */
package app.device;

import com.dorratec.device.MoveController;

import functions.ConsumerAction;

public final class DeviceStartConsumer implements ConsumerAction {
    public final MoveController device;

    public DeviceStartConsumer(MoveController moveController) {
        this.device = moveController;
    }

    @Override
    public final void accept(Object obj) {
        MoveController moveController = this.device;
        // Any input that is not a Disposable throws here, before finishMove runs.
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        moveController.finishMove();
    }
}
