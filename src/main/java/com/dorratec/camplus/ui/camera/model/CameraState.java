/*
 * Error outcomes for the camera device: a preview failure plus three kinds of open failure. The
 * enum itself holds no transition logic.
 */
package com.dorratec.camplus.ui.camera.model;

public enum CameraState {
    /**
     * 当前设备低于支持最小fps，无法处于preview状态
     * 准备定时启动关闭
     */
    PREVIEW_ERROR,
    DEVICE_OPEN_FAILED_HIGH_FPS,
    DEVICE_OPEN_FAILED_IN_USED,
    /**
     * 内部错误
     */
    DEVICE_OPEN_FAILED_INNER_ERROR;

    /**
     * Returns a new array of all four states in declaration order, so changes to it do not leak to
     * other callers.
     */
    public static CameraState[] getAll() {
        return new CameraState[]{
                PREVIEW_ERROR,
                DEVICE_OPEN_FAILED_HIGH_FPS,
                DEVICE_OPEN_FAILED_IN_USED,
                DEVICE_OPEN_FAILED_INNER_ERROR
        };
    }
}
