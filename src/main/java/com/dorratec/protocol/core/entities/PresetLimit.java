/*
 * Groups three Row objects for pitch, roll and yaw. Each Row holds integer Ranges named follow,
 * control, smooth and dead, and toString nests each Row's own text.
 */
package com.dorratec.protocol.core.entities;

import common.Range;

public class PresetLimit {
    public Row pitch;
    public Row roll;
    public Row yaw;
    /**
     * Leaves all three rows null; Row() likewise leaves its four ranges null, so only the
     * four-argument constructors yield filled values.
     */
    public PresetLimit() {
    }
    public PresetLimit(Row pitch, Row roll, Row yaw) {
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

    public static class Row {
        public Range<Integer> follow;
        public Range<Integer> control;
        public Range<Integer> smooth;
        public Range<Integer> dead;
        public Row() {
        }
        /**
         * Assigns the given ranges directly without copying them, so any nulls passed in are kept.
         */
        public Row(Range<Integer> follow, Range<Integer> control, Range<Integer> smooth, Range<Integer> dead) {
            this.follow = follow;
            this.control = control;
            this.smooth = smooth;
            this.dead = dead;
        }

        @Override
        public String toString() {
            return "Row{" +
                    "follow=" + follow +
                    ", control=" + control +
                    ", smooth=" + smooth +
                    ", dead=" + dead +
                    '}';
        }
    }


}
