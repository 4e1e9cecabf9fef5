package com.dorratec.protocol.utils;

/**
 * A gimbal axis, numbered as MotionUtils.axisDelta numbers them: 0 pitch, 1 yaw, 2 roll.
 */
public enum Axis {
    PITCH,
    YAW,
    ROLL
}
