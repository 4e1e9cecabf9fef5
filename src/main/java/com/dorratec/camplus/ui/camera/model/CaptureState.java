/*
 * Lifecycle states of recording. A typical run goes from idle through an optional countdown, a
 * preparing phase, recording and a stopping phase to stopped, with two separate error states.
 * Nothing in this enum enforces that order.
 */
package com.dorratec.camplus.ui.camera.model;

public enum CaptureState {
    /**
     * 普通状态，可以点击录制
     */
    NORMAL,
    /**
     * 倒计时状态
     */
    TIME_COUNT_DOWN,
    /**
     * 点击录制，但尚在拉起服务阶段
     */
    PREPARE_CAPTURING,
    /**
     * 录制中
     */
    CAPTURING,
    /**
     * 点击停止后，尚在停止服务中处于不可用录制状态
     */
    PREPARE_STOP_CAPTURE,
    /**
     * 确定录制服务已经停止
     */
    STOP_CAPTURE,
    /**
     * 录制出错，尚在恢复中，需要进行恢复提示。
     */
    CAPTURING_ERROR,
    /**
     * 录制过程中推流过高，但是预览没问题。
     */
    CAPTURING_BITRATE_ERROR;

    /**
     * Returns a newly built array of all eight states in declaration order.
     */
    public static CaptureState[] getAll() {
        return new CaptureState[]{
                NORMAL,
                TIME_COUNT_DOWN,
                PREPARE_CAPTURING,
                CAPTURING,
                PREPARE_STOP_CAPTURE,
                STOP_CAPTURE,
                CAPTURING_ERROR,
                CAPTURING_BITRATE_ERROR
        };
    }
}
