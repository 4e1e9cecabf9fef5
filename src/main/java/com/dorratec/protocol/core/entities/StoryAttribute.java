package com.dorratec.protocol.core.entities;

/**
 * Story-mode attributes, from the SUPPORT file's "storyAtrribute" entry: two flags and the
 * position precision of each axis.
 */
public class StoryAttribute {
    public boolean speed;
    public boolean position;
    public Precision pitch;
    public Precision roll;
    public Precision yaw;

    public StoryAttribute(boolean speed, boolean position, Precision pitch, Precision roll, Precision yaw) {
        this.speed = speed;
        this.position = position;
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "{speed=" + speed + ", position=" + position + ", pitch=" + pitch + ", roll=" + roll + ", yaw=" + yaw + '}';
    }

    /**
     * One axis: the step of a position value and the largest count of steps.
     */
    public static class Precision {
        public float step;
        public int max;

        public Precision(float step, int max) {
            this.step = step;
            this.max = max;
        }

        @Override
        public String toString() {
            return "{step=" + step + ", max=" + max + '}';
        }
    }
}
