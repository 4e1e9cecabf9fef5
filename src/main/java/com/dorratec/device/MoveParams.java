/*
 * Carries the settings of one multi-point move. The nested Builder takes the point list in its
 * constructor and otherwise starts with both back flags false, both durations 0 and mode BY.
 * Fields are final, and the list reference is stored as given.
 */
package com.dorratec.device;

import androidx.annotation.NonNull;

import app.device.PtzPoint;

import java.util.List;
import java.util.Objects;

public final class MoveParams {
    /**
     * When true, MoveController sends BACK_CENTER or a PF switch, depending on the reset method,
     * before reading the start attitude.
     */
    public final boolean backBeforeMoving;
    public final boolean backAfterMoving;
    /**
     * Passed with the points to MotionUtils.resampleByTime before the move begins.
     */
    public final long moveDuration;
    public final long stayDuration;
    /**
     * TO adds the attitude read at the start to each target's set axes; BY sends targets
     * unchanged.
     */
    public final MoveMode moveMode;
    public final List<PtzPoint> points;

    public MoveParams(boolean backBeforeMoving,
                      boolean backAfterMoving,
                      long moveDuration,
                      long stayDuration,
                      MoveMode moveMode,
                      List<PtzPoint> points) {
        this.backBeforeMoving = backBeforeMoving;
        this.backAfterMoving = backAfterMoving;
        this.moveDuration = moveDuration;
        this.stayDuration = stayDuration;
        this.moveMode = moveMode;
        this.points = points;
    }

    public long getMoveDuration() {
        return moveDuration;
    }

    public MoveMode getMoveMode() {
        return moveMode;
    }

    public List<PtzPoint> getPoints() {
        return points;
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public boolean isBackAfterMoving() {
        return backAfterMoving;
    }

    public boolean isBackBeforeMoving() {
        return backBeforeMoving;
    }

    @Override
    public String toString() {
        // Only the list size is printed, so points must be non-null here.
        return "MoveParams {" +
                "BackBeforeMoving" + backBeforeMoving +
                ", BackAfterMoving=" + backAfterMoving +
                ", MoveDuration=" + moveDuration +
                ", StayDuration=" + stayDuration +
                ", MoveMode=" + moveMode +
                ", Points=" + points.size() +
                '}';
    }

    public enum MoveMode {
        BY, TO
    }

    public static class Builder {
        public boolean backBeforeMoving;
        public boolean backAfterMoving;
        public long moveDuration;
        public long stayDuration;
        /**
         * BY unless setMoveMode is called.
         */
        public MoveMode moveMode = MoveMode.BY;
        public final List<PtzPoint> points;

        /**
         * The point list is the only required input; everything else has a default.
         */
        public Builder(List<PtzPoint> points) {
            this.points = points;
        }

        public MoveParams build() {
            return new MoveParams(backBeforeMoving, backAfterMoving, moveDuration, stayDuration, moveMode, points);
        }

        public Builder setBackAfterMoving(boolean backAfterMoving) {
            this.backAfterMoving = backAfterMoving;
            return this;
        }

        public Builder setBackBeforeMoving(boolean backBeforeMoving) {
            this.backBeforeMoving = backBeforeMoving;
            return this;
        }

        public Builder setMoveMode(@NonNull MoveMode moveMode) {
            // A null mode fails here with NullPointerException rather than later during the move.
            this.moveMode = Objects.requireNonNull(moveMode);
            return this;
        }

        public Builder setMoveDuration(long moveDuration) {
            this.moveDuration = moveDuration;
            return this;
        }

        public Builder setStayDuration(long stayDuration) {
            this.stayDuration = stayDuration;
            return this;
        }
    }
}
