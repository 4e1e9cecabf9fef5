package com.dorratec.protocol.core.entities;

import bytes.FragmentBindingBase;

/**
 * The no-argument constructor leaves every axis null, and Functions uses it for its default.
 * Callers must check each axis for null.
 */
public class StrengthLimit {
    public FragmentBindingBase<Integer> pitch;
    public FragmentBindingBase<Integer> roll;
    public FragmentBindingBase<Integer> yaw;
    public StrengthLimit() {
    }

    public StrengthLimit(FragmentBindingBase<Integer> pitch, FragmentBindingBase<Integer> roll, FragmentBindingBase<Integer> yaw) {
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
