package com.dorratec.protocol.core.entities;

/**
 * Fine-tuning steps of the pitch and roll axes, from the SUPPORT file's "finetuning" entry.
 */
public class FineTuning {
    public int pitch;
    public int roll;

    public FineTuning(int pitch, int roll) {
        this.pitch = pitch;
        this.roll = roll;
    }

    @Override
    public String toString() {
        return "{pitch=" + pitch + ", roll=" + roll + '}';
    }
}
