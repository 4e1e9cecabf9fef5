package com.dorratec.protocol.message.bl.other;

/**
 * Status code of a reply header.
 */
public enum Status {
    STATUS_NONE,
    STATUS_ERROR;

    /**
     * The code is the constant's position; any other code gives STATUS_ERROR.
     */
    public static Status from(int code) {
        Status[] all = values();
        return code >= 0 && code < all.length ? all[code] : STATUS_ERROR;
    }
}
