/*
 * Reads and writes the one-byte move-line status item, and clear returns the status to NONE.
 */
package com.dorratec.protocol.message.bl.otherevent;

import ccs.CcsBody;

/**
 * Offline move-line status item: one byte, the status code.
 */
public class MoveLineBody extends CcsBody {
    private MoveLineStatus status = MoveLineStatus.NONE;

    public MoveLineStatus getStatus() {
        return status;
    }

    public void setStatus(MoveLineStatus status) {
        this.status = status;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Only the first byte is read, masked to 0-255 so from() sees the code as sent. An unnamed
        // code becomes NONE, so toBytes then writes 0.
        if (bs.length < 1) {
            return false;
        }
        status = MoveLineStatus.from(bs[0] & 0xff);
        return true;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{(byte) status.value};
    }

    @Override
    public void clear() {
        status = MoveLineStatus.NONE;
    }
}
