package com.dorratec.protocol.message.bl.active;

/**
 * Activation state the stabilizer reports and the app writes when activating.
 */
public enum ActiveState {
    INACTIVATED,
    ACTIVATED;

    /**
     * The code is the constant's position; any other code gives INACTIVATED.
     */
    public static ActiveState from(int code) {
        ActiveState[] all = values();
        return code >= 0 && code < all.length ? all[code] : INACTIVATED;
    }
}
