/*
 * Holds one integer Range each for pitch, roll and yaw. The no-argument constructor keeps the
 * initializers (-90 to 90, -45 to 45 and -180 to 180), while the other constructor replaces all
 * three.
 */
package com.dorratec.protocol.core.entities;

import common.Range;

public class MoveLimit {
    public Range<Integer> pitch =new Range<>(-90, 90);
    public Range<Integer> roll  =new Range<>(-45, 45);
    public Range<Integer> yaw   =new Range<>(-180, 180);
    public MoveLimit() {
    }
    /**
     * Stores the given ranges as they are, so they stay shared with the caller.
     */
    public MoveLimit(Range<Integer> pitch, Range<Integer> roll,Range<Integer> yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "{" +
                "pitch=" + pitch +
                ", roll=" + roll +
                ", yaw=" + yaw +
                '}';
    }
}
