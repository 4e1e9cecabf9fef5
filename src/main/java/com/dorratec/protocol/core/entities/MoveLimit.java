package com.dorratec.protocol.core.entities;

import bytes.FragmentBindingBase;

/**
 * The no-argument constructor keeps the per-axis field defaults shown here. StrengthLimit and
 * PresetLimit instead leave their fields null.
 */
public class MoveLimit {
    public FragmentBindingBase<Integer> pitch =new FragmentBindingBase<>(-90, 90);
    public FragmentBindingBase<Integer> roll  =new FragmentBindingBase<>(-45, 45);
    public FragmentBindingBase<Integer> yaw   =new FragmentBindingBase<>(-180, 180);
    public MoveLimit() {
    }
    public MoveLimit(FragmentBindingBase<Integer> pitch, FragmentBindingBase<Integer> roll,FragmentBindingBase<Integer> yaw) {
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
