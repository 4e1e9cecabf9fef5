package com.dorratec.device.entities;

import com.dorratec.protocol.message.bl.active.ActiveState;

/**
 * The activation a stabilizer reports: its state, the date it was activated (yyyy-MM-dd, or
 * "0000-00-00" when it has none) and its activation code.
 */
public class ActiveInfo {
    public final ActiveState state;
    public final String date;
    public final byte[] activeCode;

    public ActiveInfo(ActiveState state, String date, byte[] activeCode) {
        this.state = state;
        this.date = date;
        this.activeCode = activeCode;
    }
}
