package com.dorratec.protocol.constants;

/**
 * Maker of the camera the stabilizer controls, as the SUPPORT file's cameraList and the manufacturer register give it; CLOSE turns camera control off.
 */
public enum CameraManufacturer {
    CLOSE(0),
    CANON(1),
    SONY(2),
    PANASONIC(3);

    public final int value;

    CameraManufacturer(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives CLOSE.
     */
    public static CameraManufacturer from(int value) {
        for (CameraManufacturer item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CLOSE;
    }
}
