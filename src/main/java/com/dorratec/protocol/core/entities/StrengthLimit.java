/*
 * Holds integer Ranges for pitch, roll and yaw without initializers, so the no-argument
 * constructor leaves all three null and toString prints them as null.
 */
package com.dorratec.protocol.core.entities;

import common.Range;

public class StrengthLimit {
    public Range<Integer> pitch;
    public Range<Integer> roll;
    public Range<Integer> yaw;
    public StrengthLimit() {
    }

    public StrengthLimit(Range<Integer> pitch, Range<Integer> roll, Range<Integer> yaw) {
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
