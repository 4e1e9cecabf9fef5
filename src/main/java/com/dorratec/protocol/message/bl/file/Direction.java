package com.dorratec.protocol.message.bl.file;

/**
 * Direction of a BLE file transfer, seen from the app.
 */
public enum Direction {
    SEND,
    RECV;

    /**
     * The code is the constant's position; any other code gives SEND.
     */
    public static Direction from(int code) {
        Direction[] all = values();
        return code >= 0 && code < all.length ? all[code] : SEND;
    }
}
