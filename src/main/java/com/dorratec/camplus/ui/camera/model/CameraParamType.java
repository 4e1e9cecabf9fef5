/*
 * Enumerates the four adjustable camera parameters: shutter, ISO, white balance and frame rate.
 */
package com.dorratec.camplus.ui.camera.model;

public enum CameraParamType {
    //快门
    TYPE_SEC,
    //iso
    TYPE_ISO,
    //白平衡
    TYPE_WB,
    //帧率
    TYPE_FPS;

    /**
     * Builds a fresh array on each call in declaration order, so a caller may reorder or overwrite
     * it without affecting other callers.
     */
    public static CameraParamType[] getAll() {
        return new CameraParamType[]{
                TYPE_SEC,
                TYPE_ISO,
                TYPE_WB,
                TYPE_FPS
        };
    }
}
