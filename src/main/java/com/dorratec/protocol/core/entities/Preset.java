package com.dorratec.protocol.core.entities;

/**
 * One preset of the SUPPORT file's "preset" list: a row per axis, in PresetLimit's order.
 */
public class Preset {
    public Row pitch;
    public Row roll;
    public Row yaw;

    public Preset(Row pitch, Row roll, Row yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "{pitch=" + pitch + ", roll=" + roll + ", yaw=" + yaw + '}';
    }

    /**
     * The values PresetLimit.Row bounds: follow, control, smooth and dead.
     */
    public static class Row {
        public int follow;
        public int control;
        public int smooth;
        public int dead;

        public Row(int follow, int control, int smooth, int dead) {
            this.follow = follow;
            this.control = control;
            this.smooth = smooth;
            this.dead = dead;
        }

        @Override
        public String toString() {
            return "Row{follow=" + follow + ", control=" + control + ", smooth=" + smooth + ", dead=" + dead + '}';
        }
    }
}
