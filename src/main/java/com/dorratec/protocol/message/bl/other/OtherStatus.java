package com.dorratec.protocol.message.bl.other;

/**
 * Error state a status message reports; NONE_ERROR means no error.
 */
public enum OtherStatus {
    NONE_ERROR;

    /**
     * The code is the constant's position; any other code gives NONE_ERROR.
     */
    public static OtherStatus from(int code) {
        OtherStatus[] all = values();
        return code >= 0 && code < all.length ? all[code] : NONE_ERROR;
    }
}
