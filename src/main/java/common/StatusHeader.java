package common;

import ccs.CcsHeaderSettings;

import com.dorratec.protocol.message.bl.other.Status;

/**
 * Header of the 0x18 status messages: the common six bytes, then one status byte (the position of
 * the Status constant), which a reply fills.
 */
public class StatusHeader extends CcsHeaderSettings {
    private Status status = Status.STATUS_NONE;

    public Status getStatus() {
        return status;
    }

    @Override
    protected byte[] extraBytes() {
        return new byte[]{(byte) status.ordinal()};
    }

    @Override
    protected boolean readExtra(byte[] bytes, int offset) {
        status = Status.from(bytes[offset] & 0xff);
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        status = Status.STATUS_NONE;
    }
}
