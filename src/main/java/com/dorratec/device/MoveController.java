/*
 * Drives a stabilizer through multi-point moves with RxJava. moveWithParameters resamples the
 * requested points by duration, saves the active working mode and, on SMOOTH4, begins phone
 * control. It then optionally returns the stabilizer, reads the current attitude and runs
 * startMove for each point in turn, emitting a running count. For each point, startMove makes sure
 * the mode is L, calls setLocationPoint(1) and controlLocationPoint(0), sends pitch, roll and yaw,
 * sets the motion time, starts the point and polls every 300 ms until it is done. The moving flag,
 * the saved workingMode and the disposables are shared with runSafely, which pauses, restores the
 * saved mode and ends phone control.
 */
package com.dorratec.device;

import com.dorratec.protocol.constants.FunctionEvent;
import com.dorratec.protocol.constants.Model;
import com.dorratec.protocol.constants.WorkingMode;

import app.device.MotionUtils;
import app.device.PtzPoint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

import io.reactivex.ObservableSource;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MoveController {
    /**
     * finishMove clears this, which disposes what it holds while leaving the container usable for
     * later adds.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by markMoving and reset by finishMove when each moveWithParameters subscription starts.
     * While true, runMoveSequence sends no commands and isFinished ends any polling at its next
     * tick.
     */
    public final AtomicBoolean moving = new AtomicBoolean(false);
    /**
     * Holds the mode read by getActiveWorkingMode when a move starts, so that runSafely can
     * restore it; it starts as L.
     */
    public final AtomicReference<WorkingMode> workingMode = new AtomicReference<>(WorkingMode.L);
    /**
     * Assigned through setStabilizer. Every other method that uses it dereferences it directly,
     * and only isStabilizerBusy handles null.
     */
    public Stabilizer stabilizer;

    /**
     * 目标点是否向原点偏移
     *
     * @return 如果是向原点偏移目标点，那么返回向原点偏移后的目标点{@link PtzPoint}，否则返回期望的目标点
     */
    public static PtzPoint selectPoint(MoveParams.MoveMode moveMode, PtzPoint diff, PtzPoint target) throws Exception {
        // In TO mode, a diff yaw of 10 and a target whose yaw is set to 30 give a yaw of 40. In BY
        // mode the target comes back as passed.
        return moveMode == MoveParams.MoveMode.TO ? addOffset(diff, target) : target;
    }

    // 将 diff 的各轴角度叠加到目标点已设置的轴上
    public static PtzPoint addOffset(PtzPoint diff, PtzPoint target) {
        // Only the axes the target has set receive the offset; diff's value for an axis the target
        // lacks is ignored.
        PtzPoint point = new PtzPoint(target);
        if (point.hasPitch()) {
            point.pitch = diff.getPitch() + point.pitch;
        }
        if (point.hasRoll()) {
            point.roll = diff.getRoll() + point.roll;
        }
        if (point.hasYaw()) {
            point.yaw = diff.getYaw() + point.yaw;
        }
        return point;
    }

    public final Observable<Boolean> setPitch(float pitch) {
        return stabilizer.rotatePitch(pitch);
    }

    public final Observable<Boolean> setZAngle(float roll) {
        return stabilizer.rotateRoll(roll);
    }

    public final Observable<Boolean> setYaw(float yaw) {
        return stabilizer.rotateYaw(yaw);
    }

    public final Observable<Integer> readCount() {
        return stabilizer.getLocationPointState();
    }

    public final Observable<PtzPoint> getCurrentPosition() {
        return stabilizer.getAttitude();
    }

    public final Observable<WorkingMode> getWorkingMode() {
        return stabilizer.getWorkingMode();
    }

    public final Observable<WorkingMode> getActiveWorkingMode() {
        // CRANE, CRANE_M, CRANE2 and CRANE_PLUS answer PF at once without querying the device;
        // other models read the mode from the stabilizer.
        switch (stabilizer.getEffectiveModel()) {
            case CRANE:
            case CRANE_M:
            case CRANE2:
            case CRANE_PLUS: {
                return Observable.just(WorkingMode.PF);
            }
            default: {
                return getWorkingMode();
            }
        }
    }

    public final Observable<Boolean> setWorkingModeSilently(WorkingMode workingMode) {
        return stabilizer.setWorkingMode(workingMode);
    }

    /**
     * runMoveSequence sends controlLocationPoint(1) after the motion time and before polling
     * begins.
     */
    public final Observable<Boolean> checkStepThree() {
        return stabilizer.controlLocationPoint(1);
    }

    public final Observable<Boolean> checkStageTwo() {
        return stabilizer.controlLocationPoint(2);
    }

    public final Observable<Boolean> sendFunctionEvent(FunctionEvent event) {
        return stabilizer.sendFunctionEvent(event);
    }

    /**
     * In runMoveSequence this goes after setLocationPoint(1) and before the axis commands.
     */
    public final Observable<Boolean> checkReady() {
        return stabilizer.controlLocationPoint(0);
    }

    /**
     * The long duration is narrowed to int by the cast before it reaches setPointMotionTime.
     */
    public final Observable<Boolean> moveDelayed(long duration) {
        return stabilizer.setPointMotionTime((int) duration);
    }

    /**
     * Begins phone control; rotatePhase uses it only for SMOOTH4.
     */
    public final io.reactivex.Completable getCommandSender() {
        return stabilizer.beginPhoneControl();
    }

    /**
     * Ends phone control; endPhoneControl uses it only for SMOOTH4.
     */
    public final io.reactivex.Completable getRotateSender() {
        return stabilizer.endPhoneControl();
    }

    public Observable<Integer> moveWithParameters(MoveParams params) {
        // defer builds the chain per subscription, so each subscriber gets its own resampled list,
        // count and diff, and the stabilizer is queried when subscribed rather than when this is
        // called.
        return Observable.defer(() -> buildMoveChain(params));
    }

    private ObservableSource<Integer> buildMoveChain(MoveParams params) throws Exception {
        List<PtzPoint> points = MotionUtils.resampleByTime(params.getMoveDuration(), params.getPoints());
        final AtomicInteger count = new AtomicInteger(0);
        final PtzPoint diff = new PtzPoint();
        // The mode is saved before anything changes it, L is ensured before the optional return
        // move, and the attitude is read only after that move. This means diff holds where the
        // stabilizer rests. concatMap then runs one point sequence at a time, and finishMove runs
        // on subscription. For example, three points that each complete once emit 1, 2, 3.
        return getActiveWorkingMode()
                .doOnNext(workingMode::set)
                .flatMap(this::startRotate)
                .flatMap(this::checkWorkingModeFrom)
                .flatMap(ignored -> moveWithParams(params))
                .flatMap(this::getCurrentPositionFrom)
                .doOnNext(diff::copyFrom)
                .concatMap(position -> zipPoints(points, position))
                .map(selectPointChecked(params.getMoveMode(), diff))
                .concatMap(this::startMove)
                .map(ready -> incrementCount(count, ready))
                .doOnSubscribe(this::finishMoveOnSubscribe);
    }

    /**
     * diff is captured by reference, so targets are offset by the attitude copied into it later in
     * buildMoveChain, not by its contents at this call.
     */
    public final Function<PtzPoint, PtzPoint> selectPointChecked(MoveParams.MoveMode moveMode, PtzPoint diff) {
        return target -> selectPoint(moveMode, diff, target);
    }

    private ObservableSource<Boolean> moveWithParams(MoveParams params) throws Exception {
        return startBackMove(params.isBackBeforeMoving());
    }

    private void finishMoveOnSubscribe(Disposable disposable) throws Exception {
        finishMove();
    }

    public void setStabilizer(Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    public final Observable<Boolean> checkWorkingMode() {
        return getWorkingMode()
                .flatMap(this::restoreMode);
    }

    /**
     * setLocationPoint(0) closes each point's sequence once polling reports it finished.
     */
    public final Observable<Boolean> checkCount() {
        return stabilizer.setLocationPoint(0);
    }

    /**
     * setLocationPoint(1) is the second command of each point's sequence, right after the mode
     * check.
     */
    public final Observable<Boolean> checkSecondReady() {
        return stabilizer.setLocationPoint(1);
    }

    private ObservableSource<Boolean> applyYOffset(PtzPoint point, Boolean ready) throws Exception {
        return setYaw(point.getYaw());
    }

    private ObservableSource<Boolean> applyXOffset(PtzPoint point, Boolean ready) throws Exception {
        return setZAngle(point.getRoll());
    }

    private ObservableSource<Boolean> startSecondStage(Boolean ignore) throws Exception {
        return checkSecondReady();
    }

    private ObservableSource<Boolean> checkReadyFrom(Boolean ignore) throws Exception {
        return checkReady();
    }

    private ObservableSource<Boolean> moveRelativeFrom(PtzPoint point, Boolean ignore) throws Exception {
        return moveRelativeOffset(point);
    }

    private ObservableSource<Integer> readCountOnTick(Long ignore) throws Exception {
        return readCount();
    }

    private ObservableSource<Boolean> checkWorkingModeFrom(Boolean ready) throws Exception {
        return checkWorkingMode();
    }

    public final Predicate<Throwable> errorHandler(String message) {
        // The predicate is true only while a stabilizer is set and connected, so onErrorComplete
        // turns the error into completion then; otherwise the error passes on. The message is
        // logged in either case.
        return throwable -> handleError(message, throwable);
    }

    /**
     * A missing stabilizer counts as not busy; a connected one is busy with the move.
     */
    public final boolean isStabilizerBusy() {
        return stabilizer != null && stabilizer.isConnected();
    }

    private ObservableSource<Boolean> checkStepThreeFrom(Boolean ready) throws Exception {
        return checkStepThree();
    }

    private boolean handleError(String message, Throwable throwable) throws Exception {
        Logger2.error(throwable, message);
        return isStabilizerBusy();
    }

    private ObservableSource<Boolean> rotatePhase() throws Exception {
        // SMOOTH4 begins phone control and then emits TRUE; other models emit TRUE with no
        // command, so the chain continues the same way.
        if (stabilizer.getModel() == Model.SMOOTH4) {
            return getCommandSender().andThen(Observable.just(Boolean.TRUE));
        }
        return Observable.just(Boolean.TRUE);
    }

    private ObservableSource<Boolean> checkCountFrom(Integer ignore) throws Exception {
        return checkCount();
    }

    public Observable<Boolean> moveRelativeOffset(PtzPoint point) {
        // Axis commands go strictly in the order pitch, roll, yaw, each sent for a value from the
        // one before.
        return setPitch(point.getPitch())
                .concatMap(ready -> applyXOffset(point, ready))
                .concatMap(ready -> applyYOffset(point, ready));
    }

    /**
     * ready is ignored; each call adds one, so a subscription emits 1, 2, 3 and so on, one per
     * completed point.
     */
    public static Integer incrementCount(AtomicInteger count, Boolean ready) throws Exception {
        return count.incrementAndGet();
    }

    public final boolean isMoving() {
        return moving.get();
    }

    public final void markMoving() {
        moving.set(true);
    }

    /**
     * Runs on each moveWithParameters subscription: it clears moving so that new point sequences
     * send commands, and it disposes any held subscriptions.
     */
    public final void finishMove() {
        moving.set(false);
        disposables.clear();
    }

    public Observable<Boolean> startBackMove(boolean back) {
        // The stabilizer is consulted at subscription. The result, including FALSE when back is
        // false, reaches downstream 1.5 s later.
        return Observable.defer(() -> startModeBack(back))
                .delay(1500L, TimeUnit.MILLISECONDS);
    }

    private ObservableSource<Boolean> startModeBack(boolean back) throws Exception {
        if (back) {
            // Reset method 1 sends BACK_CENTER; any other value switches to PF instead.
            if (stabilizer.getResetMethod() == 1) {
                return sendFunctionEvent(FunctionEvent.BACK_CENTER);
            } else {
                return setWorkingModeSilently(WorkingMode.PF);
            }
        } else {
            return Observable.just(Boolean.FALSE);
        }
    }

    private ObservableSource<Boolean> moveToOffset(PtzPoint offset, Boolean ignore) throws Exception {
        return moveDelayed(offset.getTime());
    }

    public Observable<Boolean> startRotatePhase() {
        return Observable.defer(() -> rotatePhase());
    }

    public Observable<Boolean> startMove(PtzPoint offset) {
        return Observable.defer(() -> runMoveSequence(offset));
    }

    public void runSafely(boolean backAfter, io.reactivex.functions.Action andThen) {
        // andThen runs here only while the stabilizer is not busy, and the closing sequence below
        // is then skipped. Its exceptions are printed and swallowed.
        if (!isStabilizerBusy()) {
            try {
                andThen.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Steps run in order: pause at the location point, restore the saved mode, wait 1 s, end
        // phone control, then the optional return move with its own 1.5 s delay. Work runs on the
        // io scheduler and any error completes the chain. andThen runs on the main thread once it
        // terminates.
        pauseAtPoint()
                .andThen(restoreWorkingMode(workingMode.get()))
                .delay(1L, TimeUnit.SECONDS)
                .andThen(endStage())
                .andThen(startBackMove(backAfter).ignoreElements())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorComplete()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(andThen)
                .subscribe();
    }

    public io.reactivex.Completable endStage() {
        // defer reads the model at subscription, not when endStage is called.
        return io.reactivex.Completable.defer(this::endPhoneControl);
    }

    private CompletableSource endPhoneControl() throws Exception {
        if (stabilizer.getModel() == Model.SMOOTH4) {
            return getRotateSender()
                    .onErrorComplete(errorHandler("结束手机控制"));
        }
        return io.reactivex.Completable.complete();
    }

    public final io.reactivex.Completable pauseAtPoint() {
        // The emitted value is dropped; a failure is logged and completes only while a connected
        // stabilizer is present.
        return stabilizer.controlLocationPoint(3)  // 暂停在定点
                .ignoreElements()
                .onErrorComplete(errorHandler("暂停位置定点"));
    }

    public final io.reactivex.Completable restoreWorkingMode(WorkingMode workingMode) {
        return setWorkingModeSilently(workingMode)
                .ignoreElements()
                .onErrorComplete(errorHandler("恢复工作模式"));
    }

    private ObservableSource<Boolean> runMoveSequence(PtzPoint offset) throws Exception {
        // After markMoving, the point yields TRUE at once and sends nothing, so incrementCount
        // still advances for it.
        if (isMoving()) {
            return Observable.just(Boolean.TRUE);
        }
        // The interval from pauseBriefly never ends by itself: filter and take(1) stop it at the
        // first finished reading, and setLocationPoint(0) then closes the point.
        return checkWorkingMode()
                .concatMap(this::startSecondStage)
                .concatMap(this::checkReadyFrom)
                .concatMap(ready -> moveRelativeFrom(offset, ready))
                .concatMap(ready -> moveToOffset(offset, ready))
                .concatMap(this::checkStepThreeFrom)
                .concatMap(MoveController::pauseBriefly)
                .concatMap(this::readCountOnTick)
                .filter(this::isFinished)
                .take(1L)
                .concatMap(this::checkCountFrom);
    }

    public static ObservableSource<Long> pauseBriefly(Boolean ready) throws Exception {
        // The first tick comes after 300 ms; callers must bound the stream, as take(1) does in
        // runMoveSequence.
        return Observable.interval(300L, TimeUnit.MILLISECONDS);
    }

    private ObservableSource<Boolean> restoreMode(WorkingMode myMode) throws Exception {
        // If the mode is already L, TRUE is emitted without sending a command.
        if (myMode == WorkingMode.L) {
            return Observable.just(Boolean.TRUE);
        }
        return setWorkingModeSilently(WorkingMode.L);
    }

    public static ObservableSource<PtzPoint> zipPoints(List points, PtzPoint offset) throws Exception {
        // Emits the points in list order; offset only triggers this call, and selectPoint applies
        // the attitude later.
        return Observable.fromIterable(points);
    }

    private ObservableSource<PtzPoint> getCurrentPositionFrom(Boolean ignored) throws Exception {
        return getCurrentPosition();
    }

    private ObservableSource<Boolean> startRotate(WorkingMode workingMode) throws Exception {
        return startRotatePhase();
    }

    private boolean isFinished(Integer count) throws Exception {
        // True once markMoving has been called or MotionUtils.hasBit(count, 2) holds for the
        // polled state.
        return isMoving() || MotionUtils.hasBit(count, 2);
    }
}
