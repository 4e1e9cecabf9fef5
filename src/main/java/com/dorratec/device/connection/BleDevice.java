package com.dorratec.device.connection;

import com.dorratec.device.Stabilizer;

/**
 * A stabilizer found nearby and how far the app's connection to it has got.
 */
public class BleDevice {
    public Stabilizer stabilizer;
    public State state = State.UNCONNECTED;

    public BleDevice(Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    public enum State {
        UNCONNECTED,
        CONNECTING,
        CONNECTED
    }
}
