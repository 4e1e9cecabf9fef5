/*
 * An RxJava function that ignores its input and asks the controller to move by the relative offset
 * in the stored point, returning whatever that call returns. The point is fixed when the object is
 * built.
 */
package app.device;

import com.dorratec.device.MoveController;

import io.reactivex.functions.Function;

public final class DeviceParamQuery implements Function {
    public final MoveController controller;
    public final PtzPoint point;

    public DeviceParamQuery(final MoveController moveController, final PtzPoint ptzPoint) {
        this.controller = moveController;
        this.point = ptzPoint;
    }

    @Override
    public final Object apply(final Object o) {
        return this.controller.moveRelativeOffset(this.point);
    }
}
