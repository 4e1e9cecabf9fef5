package com.dorratec.protocol.core.entities;

/**
 * Path-shot support, from the SUPPORT file's "moveline" entry: the move flag and the transports
 * that carry it.
 */
public class MoveLine {
    public boolean move;
    public boolean wifi;
    public boolean ble;

    @Override
    public String toString() {
        return "{move=" + move + ", wifi=" + wifi + ", ble=" + ble + '}';
    }
}
