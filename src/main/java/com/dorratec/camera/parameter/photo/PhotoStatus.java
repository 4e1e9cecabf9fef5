package com.dorratec.camera.parameter.photo;

import control.ControlBase;

/**
 * Whether a photo is being taken.
 */
public class PhotoStatus extends ControlBase<PhotoStatus.StatusType> {

    public enum StatusType {
        PHOTO_START, PHOTO_STOP
    }

    public PhotoStatus() {
        value = StatusType.PHOTO_STOP;
    }
}
