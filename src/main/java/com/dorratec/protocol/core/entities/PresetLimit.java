package com.dorratec.protocol.core.entities;

import bytes.FragmentBindingBase;

/**
 * One row per axis. The no-argument constructor leaves all three rows null, and toString then
 * prints "null" for each of them.
 */
public class PresetLimit {
    public Row pitch;
    public Row roll;
    public Row yaw;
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

    /**
     * Holds four pairs per axis: follow, control, smooth and dead. The no-argument constructor
     * leaves all four null.
     */
    public static class Row {
        public FragmentBindingBase<Integer> follow;
        public FragmentBindingBase<Integer> control;
        public FragmentBindingBase<Integer> smooth;
        public FragmentBindingBase<Integer> dead;
        public Row() {
        }
        public Row(FragmentBindingBase<Integer> follow, FragmentBindingBase<Integer> control, FragmentBindingBase<Integer> smooth, FragmentBindingBase<Integer> dead) {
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
