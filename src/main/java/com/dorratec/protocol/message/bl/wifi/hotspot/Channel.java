package com.dorratec.protocol.message.bl.wifi.hotspot;

/**
 * A Wi-Fi channel the hotspot can use, by its channel number.
 */
public class Channel {
    public final int number;

    public Channel(int number) {
        this.number = number;
    }
}
