package com.dorratec.device;

import com.dorratec.protocol.constants.FunctionEvent;
import com.dorratec.protocol.constants.Model;
import com.dorratec.protocol.constants.WorkingMode;

import app.device.MotionUtils;
import app.device.PtzPoint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

import pe.e0_2;
import pe.g_2;
import pe.z_2;

import ve.o_2;
import ve.r_2;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a timed sequence of points on the current Stabilizer. It keeps a moving flag and the
 * working mode read at the start, so the closing sequence can restore that mode.
 */
public final class MoveController {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final AtomicBoolean moving = new AtomicBoolean(false);
    /**
     * Starts as L. It is replaced by the mode read at the start of each move chain, and runSafely
     * restores whatever value is held here.
     */
    public final AtomicReference<WorkingMode> workingMode = new AtomicReference<>(WorkingMode.L);
    public Stabilizer stabilizer;

    /**
     * 目标点是否向原点偏移
     *
     * @return 如果是向原点偏移目标点，那么返回向原点偏移后的目标点{@link PtzPoint}，否则返回期望的目标点
     */
    public static PtzPoint selectPoint(MoveParams.MoveMode moveMode, PtzPoint diff, PtzPoint target) throws Exception {
        // In TO mode each target is shifted by the position captured before moving. BY uses the
        // target as given.
        return moveMode == MoveParams.MoveMode.TO ? addOffset(diff, target) : target;
    }

    // 将 diff 的各轴角度叠加到目标点已设置的轴上
    public static PtzPoint addOffset(PtzPoint diff, PtzPoint target) {
        // Works on a copy so the caller's target is not changed. Only axes the target has set are
        // shifted. For example, with diff pitch 10 and target pitch 5, the result has pitch 15 and
        // yaw stays unset if the target had none.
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

    public final z_2<Boolean> setPitch(float pitch) {
        return stabilizer.setPitch(pitch);
    }

    public final z_2<Boolean> setZAngle(float roll) {
        return stabilizer.setZAngle(roll);
    }

    public final z_2<Boolean> setYaw(float yaw) {
        return stabilizer.setYaw(yaw);
    }

    public final z_2<Integer> readCount() {
        return stabilizer.readCount();
    }

    public final z_2<PtzPoint> getCurrentPosition() {
        return stabilizer.getCurrentPosition();
    }

    public final z_2<WorkingMode> getWorkingMode() {
        return stabilizer.getWorkingMode();
    }

    public final z_2<WorkingMode> getActiveWorkingMode() {
        // The CRANE family is reported as PF without asking the device. Other models are queried.
        switch (stabilizer.getDetectedModel()) {
            case CRANE:
            case CRANE_M:
            case CRANE2:
            case CRANE_PLUS: {
                return z_2.t3(WorkingMode.PF);
            }
            default: {
                return getWorkingMode();
            }
        }
    }

    public final z_2<Boolean> setWorkingModeSilently(WorkingMode workingMode) {
        return stabilizer.setWorkingMode(workingMode);
    }

    public final z_2<Boolean> checkStepThree() {
        return stabilizer.runStage(1);
    }

    public final z_2<Boolean> checkStageTwo() {
        return stabilizer.runStage(2);
    }

    public final z_2<Boolean> sendFunctionEvent(FunctionEvent event) {
        return stabilizer.sendFunctionEvent(event);
    }

    public final z_2<Boolean> checkReady() {
        return stabilizer.runStage(0);
    }

    public final z_2<Boolean> moveDelayed(long duration) {
        // Narrowed to int, so durations above Integer.MAX_VALUE wrap.
        return stabilizer.moveDelayed((int) duration);
    }

    public final pe.a_2 getCommandSender() {
        return stabilizer.getCommandSender();
    }

    public final pe.a_2 getRotateSender() {
        return stabilizer.getRotateSender();
    }

    public z_2<Integer> moveWithParameters(MoveParams params) {
        return z_2.D1(() -> buildMoveChain(params));
    }

    private e0_2<Integer> buildMoveChain(MoveParams params) throws Exception {
        // Points are resampled over the move duration before any are sent.
        List<PtzPoint> points = MotionUtils.resampleByTime(params.getMoveDuration(), params.getPoints());
        // count and diff are created fresh for each chain. diff is filled from the position read
        // after the optional back move and before the targets are offset.
        final AtomicInteger count = new AtomicInteger(0);
        final PtzPoint diff = new PtzPoint();
        // Step order: record the mode, rotate phase, make sure the mode is L, optional back move,
        // read the position, then run each point.
        return getActiveWorkingMode()
                .f2(workingMode::set)
                .s2(this::startRotate)
                .s2(this::checkWorkingModeFrom)
                .s2(ignored -> moveWithParams(params))
                .s2(this::getCurrentPositionFrom)
                .f2(diff::copyFrom)
                .T0(position -> zipPoints(points, position))
                .H3(selectPointChecked(params.getMoveMode(), diff))
                .T0(this::startMove)
                .H3(ready -> incrementCount(count, ready))
                .g2(this::finishMoveOnSubscribe);
    }

    public final o_2<PtzPoint, PtzPoint> selectPointChecked(MoveParams.MoveMode moveMode, PtzPoint diff) {
        return target -> selectPoint(moveMode, diff, target);
    }

    private e0_2<Boolean> moveWithParams(MoveParams params) throws Exception {
        return startBackMove(params.isBackBeforeMoving());
    }

    private void finishMoveOnSubscribe(Disposable disposable) throws Exception {
        finishMove();
    }

    public void setStabilizer(Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    public final z_2<Boolean> checkWorkingMode() {
        return getWorkingMode()
                .s2(this::restoreMode);
    }

    public final z_2<Boolean> checkCount() {
        return stabilizer.runPhase(0);
    }

    public final z_2<Boolean> checkSecondReady() {
        return stabilizer.runPhase(1);
    }

    private e0_2<Boolean> applyYOffset(PtzPoint point, Boolean ready) throws Exception {
        return setYaw(point.getYaw());
    }

    private e0_2<Boolean> applyXOffset(PtzPoint point, Boolean ready) throws Exception {
        return setZAngle(point.getRoll());
    }

    private e0_2<Boolean> startSecondStage(Boolean ignore) throws Exception {
        return checkSecondReady();
    }

    private e0_2<Boolean> checkReadyFrom(Boolean ignore) throws Exception {
        return checkReady();
    }

    private e0_2<Boolean> moveRelativeFrom(PtzPoint point, Boolean ignore) throws Exception {
        return moveRelativeOffset(point);
    }

    private e0_2<Integer> readCountOnTick(Long ignore) throws Exception {
        return readCount();
    }

    private e0_2<Boolean> checkWorkingModeFrom(Boolean ready) throws Exception {
        return checkWorkingMode();
    }

    public final r_2<Throwable> errorHandler(String message) {
        return throwable -> handleError(message, throwable);
    }

    /**
     * A missing stabilizer counts as not busy.
     */
    public final boolean isStabilizerBusy() {
        return stabilizer != null && stabilizer.isBusy();
    }

    private e0_2<Boolean> checkStepThreeFrom(Boolean ready) throws Exception {
        return checkStepThree();
    }

    private boolean handleError(String message, Throwable throwable) throws Exception {
        Logger2.error(throwable, message);
        return isStabilizerBusy();
    }

    private e0_2<Boolean> rotatePhase() throws Exception {
        // Only SMOOTH4 goes through the command sender. Every other model yields TRUE at once.
        if (stabilizer.getModel() == Model.SMOOTH4) {
            return getCommandSender().q(z_2.t3(Boolean.TRUE));
        }
        return z_2.t3(Boolean.TRUE);
    }

    private e0_2<Boolean> checkCountFrom(Integer ignore) throws Exception {
        return checkCount();
    }

    public z_2<Boolean> moveRelativeOffset(PtzPoint point) {
        return setPitch(point.getPitch())
                .T0(ready -> applyXOffset(point, ready))
                .T0(ready -> applyYOffset(point, ready));
    }

    public static Integer incrementCount(AtomicInteger count, Boolean ready) throws Exception {
        return count.incrementAndGet();
    }

    public final boolean isMoving() {
        return moving.get();
    }

    public final void markMoving() {
        moving.set(true);
    }

    public final void finishMove() {
        moving.set(false);
        disposables.e();
    }

    public z_2<Boolean> startBackMove(boolean back) {
        return z_2.D1(() -> startModeBack(back))
                .E1(1500L, TimeUnit.MILLISECONDS);
    }

    private e0_2<Boolean> startModeBack(boolean back) throws Exception {
        // When back is false, FALSE is returned without contacting the device.
        if (back) {
            // Back-centre type 1 uses the BACK_CENTER event. Any other type switches to PF mode
            // instead.
            if (stabilizer.getBackCenterType() == 1) {
                return sendFunctionEvent(FunctionEvent.BACK_CENTER);
            } else {
                return setWorkingModeSilently(WorkingMode.PF);
            }
        } else {
            return z_2.t3(Boolean.FALSE);
        }
    }

    private e0_2<Boolean> moveToOffset(PtzPoint offset, Boolean ignore) throws Exception {
        return moveDelayed(offset.getTime());
    }

    public z_2<Boolean> startRotatePhase() {
        return z_2.D1(() -> rotatePhase());
    }

    public z_2<Boolean> startMove(PtzPoint offset) {
        return z_2.D1(() -> runMoveSequence(offset));
    }

    public void runSafely(boolean backAfter, ve.a_2 andThen) {
        // andThen runs here only while the stabilizer is not busy. Its exceptions are printed and
        // swallowed so the closing sequence below is still built.
        if (!isStabilizerBusy()) {
            try {
                andThen.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Closing order: pause at the fixed point, restore the saved working mode, wait 1 s, end
        // phone control, then the optional back move.
        pauseAtPoint()
                .n(restoreWorkingMode(workingMode.get()))
                .H(1L, TimeUnit.SECONDS)
                .n(endStage())
                .n(startBackMove(backAfter).k3())
                .M0(bf.b.d())
                .u0()
                .t0(se.a_2.c())
                .N(andThen)
                .a();
    }

    public pe.a_2 endStage() {
        return pe.a_2.G(this::endPhoneControl);
    }

    private g_2 endPhoneControl() throws Exception {
        if (stabilizer.getModel() == Model.SMOOTH4) {
            return getRotateSender()
                    .v0(errorHandler("结束手机控制"));
        }
        return pe.a_2.y();
    }

    public final pe.a_2 pauseAtPoint() {
        return stabilizer.runStage(3)  // 暂停在定点
                .k3()
                .v0(errorHandler("暂停位置定点"));
    }

    public final pe.a_2 restoreWorkingMode(WorkingMode workingMode) {
        return setWorkingModeSilently(workingMode)
                .k3()
                .v0(errorHandler("恢复工作模式"));
    }

    private e0_2<Boolean> runMoveSequence(PtzPoint offset) throws Exception {
        // While the moving flag is set, the point is skipped and TRUE is returned.
        if (isMoving()) {
            return z_2.t3(Boolean.TRUE);
        }
        return checkWorkingMode()
                .T0(this::startSecondStage)
                .T0(this::checkReadyFrom)
                .T0(ready -> moveRelativeFrom(offset, ready))
                .T0(ready -> moveToOffset(offset, ready))
                .T0(this::checkStepThreeFrom)
                .T0(MoveController::pauseBriefly)
                .T0(this::readCountOnTick)
                .o2(this::isFinished)
                .b6(1L)
                .T0(this::checkCountFrom);
    }

    public static e0_2<Long> pauseBriefly(Boolean ready) throws Exception {
        return z_2.n3(300L, TimeUnit.MILLISECONDS);
    }

    private e0_2<Boolean> restoreMode(WorkingMode myMode) throws Exception {
        // When the mode is already L, nothing is written.
        if (myMode == WorkingMode.L) {
            return z_2.t3(Boolean.TRUE);
        }
        return setWorkingModeSilently(WorkingMode.L);
    }

    public static e0_2<PtzPoint> zipPoints(List points, PtzPoint offset) throws Exception {
        // offset is not used. Only the points are emitted.
        return z_2.W2(points);
    }

    private e0_2<PtzPoint> getCurrentPositionFrom(Boolean ignored) throws Exception {
        return getCurrentPosition();
    }

    private e0_2<Boolean> startRotate(WorkingMode workingMode) throws Exception {
        return startRotatePhase();
    }

    private boolean isFinished(Integer count) throws Exception {
        // True when the moving flag is set or MotionUtils.hasBit reports bit 2 in the count.
        return isMoving() || MotionUtils.hasBit(count, 2);
    }
}
