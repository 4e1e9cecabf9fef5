package app.device;

import android.graphics.Point;
import android.graphics.PointF;

import androidx.core.math.MathUtils;

import com.dorratec.device.DeviceStatus2;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.exception.StabilizerDisconnectionException;
import com.dorratec.protocol.constants.WorkingMode;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pe.a_2;
import pe.d_2;
import pe.e0_2;
import pe.g_2;
import pe.i0;
import pe.z_2;
import te.e_2;

/**
 * Drives the stabilizer from an InputSource; rotation and mode hold the last roll sent and the
 * last working mode seen.
 */
public class StabilizerController {
    public final CompositeDisposable disposables;
    /**
     * Starts at 0, so a first rotation request of 0 is never sent to the device.
     */
    public float rotation;
    /**
     * Null until ModeSetter writes it; while null, buildModeCommand sends no mode command.
     */
    public WorkingMode mode;

    public StabilizerController() {
        disposables = new CompositeDisposable();
    }

    /**
     * Subscribes with empty callbacks, so neither completion nor an error from these steps is
     * reported anywhere.
     */
    public final void stopMovement() {
        buildModeCommand()
                .n(resetPosition())
                .e(new d_2() {
                    @Override
                    public void onSubscribe(@e_2 Disposable d) {

                    }

                    @Override
                    public void onError(@e_2 Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public final a_2 buildModeCommand() {
        WorkingMode current = mode;
        // WorkingMode.L is treated like null here, matching isActiveModeImpl, which also excludes
        // it.
        if (current != null && current != WorkingMode.L) {
            return stabilizerStream()
                    .k0(new ApplyWorkingModeMapper(current))
                    .k3();
        } else {
            return a_2.y();
        }
    }

    /**
     * Mutates the passed PointF and returns that same object.
     */
    public final PointF applyFlip(ReverseFlags flags, PointF del) {
        // y is always inverted first; the yaw flag inverts it again, so with yaw set y keeps its
        // input sign. The pitch flag inverts x.
        del.y *= -1;
        if (flags.isPitch()) {
            del.x *= -1;
        }
        if (flags.isYaw()) {
            del.y *= -1;
        }
        return del;
    }

    public final a_2 rotateAsync(float roll) {
        return stabilizerStream()
                .i0(stabilizer -> sendRotation(roll, stabilizer));
    }

    /**
     * Only a TimeoutException is handled apart from other errors, through ignoreTimeoutImpl.
     */
    public final a_2 rotateAndMove(float roll, Point point) {
        return rotateAsync(roll)
                .n(requestPoint(point))
                .w0(StabilizerController::ignoreTimeoutImpl);
    }

    /**
     * 2048 is the centre value that toPixelPointImpl maps 0 to; point.y goes first and point.x
     * third.
     */
    public final void sendPosition(Point point) {
        DeviceStatus2.getInstance().sendJoystick(point.y, 2048, point.x, null);
    }

    public final a_2 applyMode(WorkingMode mode) {
        return stabilizerStream()
                .i0(stabilizer -> switchModeImpl(mode, stabilizer));
    }

    // only sends the value to the device when it changed
    private g_2 sendRotation(float roll, Stabilizer stabilizer) throws Exception {
        if (rotation != roll) {
            rotation = roll;
            return stabilizer.setRotation(roll).z0(2L);
        } else {
            return d_2::onComplete;
        }
    }

    /**
     * ModeSetter copies the queried mode into the mode field, which buildModeCommand reads later.
     */
    public final a_2 restoreMode() {
        return stabilizerStream()
                .k0(Stabilizer::queryWorkingMode)
                .f2(new ModeSetter(this))
                .o2(StabilizerController::isActiveModeImpl)
                .E2(this::applyMode);
    }

    public final a_2 requestPoint(Point point) {
        return stabilizerStream()
                .k0(stabilizer -> moveToPointImpl(point, stabilizer))
                .k3();
    }

    public final a_2 resetPosition() {
        return stabilizerStream()
                .i0(Stabilizer::resetPosition);
    }

    public final a_2 homeAxis() {
        return stabilizerStream()
                .i0(Stabilizer::homeAxis);
    }

    /*
     * disposable
     * */

    public void dispose() {
        disposables.e();
    }


    /**
     * A null source is rejected before any device access.
     */
    public void startControl(final InputSource src) {
        if (src == null) {
            throw new NullPointerException("callback is null");
        }
        // a non-zero control mode selects polling, otherwise the device stream is used
        Disposable d = DeviceStatus2.getInstance()
                .getDeviceConfig().getControlMode() != 0 ? startPolling(src) : startStreaming(src);
        // Kept in disposables so dispose() can end it.
        disposables.b(d);
    }

    public final Disposable startStreaming(InputSource src) {
        // Fresh for each stream; filled by copyFrom from the device's reverse flags and read by
        // applyFlip for every point.
        final ReverseFlags flag = new ReverseFlags();
        z_2<Point> points = DeviceStatus2.getInstance()
                .getStabilizer()
                .k0(Stabilizer::queryReverseFlags)
                .f2(flag::copyFrom)
                .k3()
                .n(restoreMode())
                .n(homeAxis())
                .q(z_2.t3(150))
                .s2(new LinkIntMapper(this))
                .H3(new LinkBooleanMapper(src))
                .H3(del -> applyFlip(flag, (PointF) del))
                .H3(StabilizerController::toPixelPointImpl);
        Disposable d = points.X1(this::stopMovement)
                .e(this::sendPosition, src::onError);
        return d;
    }

    /**
     * timerTick counts in milliseconds, so this ticks every 50 ms, and each tick first checks the
     * connection.
     */
    public final Disposable startPolling(final InputSource src) {
        Disposable d = timerTick(50L)
                .H3(new ResultMapper(src))
                .H3(StabilizerController::toScaledPointImpl)
                .E2(point -> sendPointWithSpeed(src, point))
                .i(new NoOpAction(), src::onError);
        return d;
    }

    /**
     * The source's scale is passed as the roll angle; with the default getScale that is 1.
     */
    private g_2 sendPointWithSpeed(InputSource src, Point point) throws Exception {
        return rotateAndMove(src.getScale(), point);
    }

    private static e0_2 moveToPointImpl(Point point, Stabilizer stabilizer) throws Exception {
        return stabilizer.moveToPoint(point.x, point.y);
    }

    private static g_2 ignoreTimeoutImpl(Throwable throwable) throws Exception {
        return throwable instanceof TimeoutException ? a_2.y() : a_2.V(throwable);
    }

    public final z_2<Boolean> timerTick(long interval) {
        return z_2.n3(interval, TimeUnit.MILLISECONDS)
                .s2(StabilizerController::checkConnectedImpl);
    }

    /**
     * A disconnected device produces StabilizerDisconnectionException instead of true.
     */
    private static e0_2 checkConnectedImpl(Long aLong) throws Exception {
        return DeviceStatus2.isConnected() ? z_2.t3(true) : z_2.m2(new StabilizerDisconnectionException());
    }

    // clamps to [-1, 1] and maps that range to 0..1000
    private static Point toScaledPointImpl(PointF ptf) throws Exception {
        ptf.x = MathUtils.clamp(ptf.x, -1, 1);
        ptf.y = MathUtils.clamp(ptf.y, -1, 1);
        Point point = new Point();
        // Example: x = -0.5 gives round(0.5 * 500) = 250; x = 3 is clamped to 1 and gives 1000.
        point.x = Math.round((ptf.x + 1) * 500);
        point.y = Math.round((ptf.y + 1) * 500);
        return point;
    }

    // maps [-1, 1] to 0..4096 around the center value 2048
    private static Point toPixelPointImpl(PointF ptf) throws Exception {
        // Not clamped: 0.5 gives 3072 and 0 gives 2048, but 1.5 gives 5120, outside 0..4096.
        ptf.x = ptf.x * 2048f + 2048f;
        ptf.y = ptf.y * 2048f + 2048f;
        Point point = new Point();
        point.x = Math.round(ptf.x);
        point.y = Math.round(ptf.y);
        return point;
    }

    public static void ignore() throws Exception {
        // no-op
    }

    private static g_2 switchModeImpl(WorkingMode mode, Stabilizer stabilizer) throws Exception {
        return stabilizer.switchWorkingMode(mode).k3();
    }

    private void setMode(WorkingMode mode) throws Exception {
        this.mode = mode;
    }

    private static boolean isActiveModeImpl(WorkingMode mode) throws Exception {
        return mode != WorkingMode.L;
    }

    /*
     * helper
     * */
    public final i0<Stabilizer> stabilizerStream() {
        return DeviceStatus2.getInstance().getStabilizer();
    }


    /**
     * readPoint supplies input; getScale defaults to 1 and onError to doing nothing.
     */
    public interface InputSource {

        PointF readPoint();

        default float getScale() {
            return 1f;
        }

        default void onError(Throwable throwable) {

        }

    }

}
