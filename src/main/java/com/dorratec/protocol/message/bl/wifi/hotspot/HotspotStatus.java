package com.dorratec.protocol.message.bl.wifi.hotspot;

/**
 * State of the stabilizer's hotspot after a hotspot command.
 */
public enum HotspotStatus {
    ERROR;

    /**
     * The code is the constant's position; any other code gives ERROR.
     */
    public static HotspotStatus from(int code) {
        HotspotStatus[] all = values();
        return code >= 0 && code < all.length ? all[code] : ERROR;
    }
}
