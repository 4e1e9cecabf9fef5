/*
 * Holds the current recording state as one StatusType value, starting at STOP, and exposes it
 * through predicates that each compare that value by identity. Writes go through set, which logs
 * every request and returns early when the requested state equals the current one, so only real
 * changes reach ControlBase.set.
 */
package com.dorratec.camera.parameter.record;

import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;

import control.ControlBase;

/**
 * 描述录制状态参数
 */
public class RecordStatus extends ControlBase<RecordStatus.StatusType> {
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecordStatus() {
        // A new instance reports STOP, so isStop is true until the first change is accepted.
        value = StatusType.STOP;
    }

    /**
     * Each state carries an int code from 1 to 7 in declaration order; the first four come from
     * RecordStatusCode and the rest are written as literals.
     */
    public enum StatusType {
        /**
         * 请求录制
         */
        PREPARE(RecordStatusCode.VALUE_1),
        SOUND(RecordStatusCode.VALUE_2),
        PREPARE_START(RecordStatusCode.VALUE_3),

        /**
         * 已开始录制
         */
        START(RecordStatusCode.VALUE_4),
        /**
         * 请求停止录制
         */
        PREPARE_STOP(5),

        /**
         * 已停止录制
         */
        STOP(6),
        /**
         * 录制失败
         */
        ERROR(7);

        /**
         * The code is public and not final, so any holder of a constant can overwrite it for every
         * user of that constant.
         */
        public int value;

        StatusType(int value) {
            this.value = value;
        }

        /**
         * 获取录制状态列
         *
         * @return the status type [ ]
         */
        public static StatusType[] allTypes() {
            // Builds a new array on each call, in the same order as the declarations, so a caller
            // can change its copy without affecting others.
            return new StatusType[]{PREPARE, SOUND, PREPARE_START, START, PREPARE_STOP, STOP, ERROR};
        }
    }

    public interface RecordStatusCode {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    /**
     * Enum constants are singletons, so == is enough here and in the other predicates.
     */
    public boolean isError() {
        return value == StatusType.ERROR;
    }

    public boolean isPrepareStart() {
        return value == StatusType.PREPARE_START;
    }

    public boolean isPrepareStop() {
        return value == StatusType.PREPARE_STOP;
    }

    public boolean isSound() {
        return value == StatusType.SOUND;
    }

    public boolean isStart() {
        return value == StatusType.START;
    }

    public boolean isStop() {
        return value == StatusType.STOP;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void set(StatusType statusType) {
        CameraLogger.logFileInfo("record status set statusType=" + statusType);
        // A repeated request, such as START while already START, is logged and dropped; null is
        // not equal to any state, so it is passed on to the parent set.
        if (statusType == value) {
            CameraLogger.logFileInfo("current is same value ,return");
            return;
        }
        super.set(statusType);
    }
}
