package ccs;

import app.protocol.Frame;

/**
 * Body of the BLE message family. The frame flag is the byte order of the multi-byte fields
 * (and of the check bytes the messages compute with it).
 */
public abstract class CcsBody implements Frame {
    protected boolean bigEndian = true;

    @Override
    public void setFlag(boolean flag) {
        bigEndian = flag;
    }

    @Override
    public boolean isValid() {
        return bigEndian;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }
}
