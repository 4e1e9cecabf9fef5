package com.dorratec.camera.parameter.device;

import control.ControlBase;

/**
 * Where the camera device stands: opening, open, failed (and why) or closed.
 */
public class DeviceStatus extends ControlBase<DeviceStatus.StatusType> {

    public enum StatusType {
        DEVICE_OPEN_ING, DEVICE_OPEN_SUCCEED, DEVICE_OPEN_FAILED_INNER_ERROR,
        DEVICE_OPEN_FAILED_HIGH_FPS, DEVICE_OPEN_FAILED_PERMISSION, DEVICE_OPEN_FAILED_IN_USED,
        DEVICE_CLOSE_ING, DEVICE_CLOSE
    }

    /** Whether the camera should be reopened after the last failure. */
    public boolean needReset;

    public DeviceStatus() {
        value = StatusType.DEVICE_CLOSE;
    }

    public boolean isActive() {
        return value == StatusType.DEVICE_OPEN_SUCCEED;
    }

    public boolean isOpening() {
        return value == StatusType.DEVICE_OPEN_ING;
    }

    public boolean isClosing() {
        return value == StatusType.DEVICE_CLOSE_ING;
    }

    public boolean isClosed() {
        return value == StatusType.DEVICE_CLOSE;
    }

    public void notifyStatus(StatusType statusType, boolean needReset) {
        this.needReset = needReset;
        set(statusType);
    }
}
