package com.dorratec.device.internal;

/**
 * Priority of a queued BLE operation; a higher number runs first.
 */
public enum Priority {
    NORMAL(50);

    public final int priority;

    Priority(int priority) {
        this.priority = priority;
    }
}
