package com.dorratec.protocol.message.bl.wifi;

/**
 * The device family a Wi-Fi control message addresses; its code is or-ed into the body's device
 * byte (WifiCommandBytes).
 */
public enum WifiDevice {
    EVO2,
    CARENA3;

    public static byte toDeviceCode(WifiDevice device) {
        return (byte) device.ordinal();
    }
}
