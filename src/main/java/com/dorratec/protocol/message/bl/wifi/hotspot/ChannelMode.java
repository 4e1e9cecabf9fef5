package com.dorratec.protocol.message.bl.wifi.hotspot;

/**
 * How the hotspot picks its channel.
 */
public enum ChannelMode {
    AUTO,
    MANUAL;

    /**
     * The code is the constant's position; any other code gives AUTO.
     */
    public static ChannelMode from(int code) {
        ChannelMode[] all = values();
        return code >= 0 && code < all.length ? all[code] : AUTO;
    }
}
