/*
 * Reads and writes the two-byte mounted-device item: matches sets loaded and deviceType from a
 * received item, toBytes writes them back, and clear resets both.
 */
package com.dorratec.protocol.message.bl.otherevent;

import ccs.CcsBody;

/**
 * Mounted-device item: a loaded flag byte, then the device type code.
 */
public class DeviceTypeBody extends CcsBody {
    private boolean loaded;
    private DeviceType deviceType = DeviceType.NONE;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Bytes after the second are ignored. Any nonzero first byte reads as loaded, and toBytes
        // writes it back as 1.
        if (bs.length < 2) {
            return false;
        }
        loaded = bs[0] != 0;
        deviceType = DeviceType.from(bs[1] & 0xff);
        return true;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{(byte) (loaded ? 1 : 0), (byte) deviceType.value};
    }

    @Override
    public void clear() {
        loaded = false;
        deviceType = DeviceType.NONE;
    }
}
