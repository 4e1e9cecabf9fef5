package com.dorratec.device.internal;

/**
 * Smoothing of a model's motion commands: the interval, in ms, over which it evens them out
 * (MotionUtils.createSmoother).
 */
public class Smoother {
    public final long delta;

    public Smoother(long delta) {
        this.delta = delta;
    }
}
