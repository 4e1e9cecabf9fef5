/*
 * Drives a stabilizer from a continuous input source through RxJava streams over the stabilizer
 * that DeviceStatus2 provides. startControl picks one of two paths from the device's control mode.
 * The streaming path reads the reverse flags, restores the working mode and homes the axes, then
 * feeds flipped joystick positions. The polling path sends scaled points with rotation every 50
 * ms. The last mode read and the last roll sent are shared state, letting stopMovement restore the
 * mode and sendRotation skip repeats, and dispose clears the subscriptions held in disposables.
 */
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
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

public class StabilizerController {
    /**
     * Holds the subscriptions that startControl starts so that dispose can cancel them together.
     */
    public final CompositeDisposable disposables;
    /**
     * The last roll the device completed; sendRotation compares against it to avoid resending. It
     * starts at 0, so a first request for roll 0 sends nothing.
     */
    public float rotation;
    /**
     * The working mode last read from the device by restoreMode through ModeSetter; it stays null
     * until then.
     */
    public WorkingMode mode;

    public StabilizerController() {
        disposables = new CompositeDisposable();
    }

    /**
     * Re-applies the stored working mode and then resets the position, subscribing with an
     * observer that does nothing; the subscription is not added to disposables.
     */
    public final void stopMovement() {
        buildModeCommand()
                .andThen(resetPosition())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public final Completable buildModeCommand() {
        WorkingMode current = mode;
        // Nothing is sent when no mode has been read yet or when the stored mode is L; otherwise
        // the stabilizer is mapped through ApplyWorkingModeMapper and its items are discarded.
        if (current != null && current != WorkingMode.L) {
            return stabilizerStream()
                    .flatMapObservable(new ApplyWorkingModeMapper(current))
                    .ignoreElements();
        } else {
            return Completable.complete();
        }
    }

    public final PointF applyFlip(ReverseFlags flags, PointF del) {
        // The y axis is negated first, so the yaw flag undoes that and the pitch flag negates x;
        // (0.5, 0.5) with neither flag becomes (0.5, -0.5), and the given PointF is changed in
        // place.
        del.y *= -1;
        if (flags.isPitch()) {
            del.x *= -1;
        }
        if (flags.isYaw()) {
            del.y *= -1;
        }
        return del;
    }

    public final Completable rotateAsync(float roll) {
        // Goes through sendRotation, which decides whether anything is actually written.
        return stabilizerStream()
                .flatMapCompletable(stabilizer -> sendRotation(roll, stabilizer));
    }

    public final Completable rotateAndMove(float roll, Point point) {
        // A TimeoutException in either step ends the chain as completed, so the polling loop keeps
        // running; a timeout in the rotation also skips the point request, and any other error
        // passes on.
        return rotateAsync(roll)
                .andThen(requestPoint(point))
                .onErrorResumeNext(StabilizerController::ignoreTimeoutImpl);
    }

    public final void sendPosition(Point point) {
        // The point's y is passed first and x third, with the fixed value 2048 between them and
        // null as the last argument.
        DeviceStatus2.getInstance().sendJoystick(point.y, 2048, point.x, null);
    }

    public final Completable applyMode(WorkingMode mode) {
        // Completes when the stabilizer's reply to setWorkingMode ends; its items are discarded.
        return stabilizerStream()
                .flatMapCompletable(stabilizer -> switchModeImpl(mode, stabilizer));
    }

    // only sends the value to the device when it changed
    private CompletableSource sendRotation(float roll, Stabilizer stabilizer) throws Exception {
        // repeat(2) sends the roll twice, and the value is recorded only after both sends
        // complete, so a failed send leaves rotation unchanged and the next call tries again.
        if (rotation != roll) {
            return stabilizer.setRotation(roll).repeat(2L).doOnComplete(() -> rotation = roll);
        } else {
            // Completes at once without sending anything when the roll is unchanged.
            return CompletableObserver::onComplete;
        }
    }

    public final Completable restoreMode() {
        // Each mode is stored before the filter runs, so an L mode is remembered but not sent back
        // to the device.
        return stabilizerStream()
                .flatMapObservable(Stabilizer::getWorkingMode)
                .doOnNext(new ModeSetter(this))
                .filter(StabilizerController::isActiveModeImpl)
                .flatMapCompletable(this::applyMode);
    }

    public final Completable requestPoint(Point point) {
        // The point's x and y go to the device as tracking speed, and the reply items are
        // discarded.
        return stabilizerStream()
                .flatMapObservable(stabilizer -> moveToPointImpl(point, stabilizer))
                .ignoreElements();
    }

    public final Completable resetPosition() {
        return stabilizerStream()
                .flatMapCompletable(Stabilizer::resetPosition);
    }

    public final Completable homeAxis() {
        return stabilizerStream()
                .flatMapCompletable(Stabilizer::homeAxis);
    }

    /*
     * disposable
     * */

    public void dispose() {
        // clear cancels every held subscription but leaves the container usable, so startControl
        // can be called again afterwards.
        disposables.clear();
    }


    public void startControl(final InputSource src) {
        // Fails before any subscription is made.
        if (src == null) {
            throw new NullPointerException("callback is null");
        }
        // a non-zero control mode selects polling, otherwise the device stream is used
        Disposable d = DeviceStatus2.getInstance()
                .getDeviceConfig().getControlMode() != 0 ? startPolling(src) : startStreaming(src);
        // Tracked so that dispose stops whichever path was chosen.
        disposables.add(d);
    }

    public final Disposable startStreaming(InputSource src) {
        // Filled from queryReverseFlags before any point flows, then read by applyFlip for every
        // point.
        final ReverseFlags flag = new ReverseFlags();
        // andThen subscribes to each step only after the one before it completes, so flags, mode
        // restore and homing all finish before the first point. The value 150 then goes through
        // LinkIntMapper and LinkBooleanMapper, and the result is flipped and converted to 0..4096
        // device coordinates.
        Observable<Point> points = DeviceStatus2.getInstance()
                .getStabilizer()
                .flatMapObservable(Stabilizer::queryReverseFlags)
                .doOnNext(flag::copyFrom)
                .ignoreElements()
                .andThen(restoreMode())
                .andThen(homeAxis())
                .andThen(Observable.just(150))
                .flatMap(new LinkIntMapper(this))
                .map(new LinkBooleanMapper(src))
                .map(del -> applyFlip(flag, (PointF) del))
                .map(StabilizerController::toPixelPointImpl);
        // doFinally runs stopMovement when the stream completes, fails or is disposed, so the
        // stabilizer is reset however control ends; errors also reach the input source.
        Disposable d = points.doFinally(this::stopMovement)
                .subscribe(this::sendPosition, src::onError);
        return d;
    }

    public final Disposable startPolling(final InputSource src) {
        // On each tick that passes the connection check, the value goes through ResultMapper, is
        // scaled to 0..1000 and is sent with rotation. A StabilizerDisconnectionException ends the
        // loop and is passed to src.onError.
        Disposable d = timerTick(50L)
                .map(new ResultMapper(src))
                .map(StabilizerController::toScaledPointImpl)
                .flatMapCompletable(point -> sendPointWithSpeed(src, point))
                .subscribe(new NoOpAction(), src::onError);
        return d;
    }

    private CompletableSource sendPointWithSpeed(InputSource src, Point point) throws Exception {
        // The source's scale is used as the roll, which is 1 unless the source overrides getScale.
        return rotateAndMove(src.getScale(), point);
    }

    private static ObservableSource moveToPointImpl(Point point, Stabilizer stabilizer) throws Exception {
        return stabilizer.setTrackingSpeed(point.x, point.y);
    }

    private static CompletableSource ignoreTimeoutImpl(Throwable throwable) throws Exception {
        // Turns a timeout into normal completion and re-raises every other error.
        return throwable instanceof TimeoutException ? Completable.complete() : Completable.error(throwable);
    }

    public final Observable<Boolean> timerTick(long interval) {
        // Observable.interval waits one full period before its first tick, and a failed connection
        // check on any tick ends the stream.
        return Observable.interval(interval, TimeUnit.MILLISECONDS)
                .flatMap(StabilizerController::checkConnectedImpl);
    }

    private static ObservableSource checkConnectedImpl(Long aLong) throws Exception {
        // Checked on every tick, so a lost connection ends the stream within one interval.
        return DeviceStatus2.isConnected() ? Observable.just(true) : Observable.error(new StabilizerDisconnectionException());
    }

    // clamps to [-1, 1] and maps that range to 0..1000
    private static Point toScaledPointImpl(PointF ptf) throws Exception {
        // Out-of-range input is held at the edge, and the PointF is changed in place; x of 1.4
        // becomes 1 and maps to 1000, and x of -0.5 maps to 250.
        ptf.x = MathUtils.clamp(ptf.x, -1, 1);
        ptf.y = MathUtils.clamp(ptf.y, -1, 1);
        Point point = new Point();
        point.x = Math.round((ptf.x + 1) * 500);
        point.y = Math.round((ptf.y + 1) * 500);
        return point;
    }

    // maps [-1, 1] to 0..4096 around the center value 2048
    private static Point toPixelPointImpl(PointF ptf) throws Exception {
        // For example, 0.5 becomes 3072 and -1 becomes 0; nothing is clamped here, so inputs
        // beyond ±1 fall outside 0..4096.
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

    private static CompletableSource switchModeImpl(WorkingMode mode, Stabilizer stabilizer) throws Exception {
        // Discards the reply items so that only completion or an error matters.
        return stabilizer.setWorkingMode(mode).ignoreElements();
    }

    private void setMode(WorkingMode mode) throws Exception {
        this.mode = mode;
    }

    private static boolean isActiveModeImpl(WorkingMode mode) throws Exception {
        // Used by restoreMode's filter; L is the only mode that is not re-applied.
        return mode != WorkingMode.L;
    }

    /*
     * helper
     * */
    public final Single<Stabilizer> stabilizerStream() {
        // All device access in this class goes through this one lookup on DeviceStatus2.
        return DeviceStatus2.getInstance().getStabilizer();
    }


    /**
     * Supplies input for control. getScale serves as the roll in the polling path, and onError
     * receives stream failures from both paths and does nothing by default.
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
