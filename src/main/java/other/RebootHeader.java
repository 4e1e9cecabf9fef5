package other;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x05 reboot messages; the reboot mode follows the common header as one byte.
 */
public class RebootHeader extends CcsHeaderSettings {
    private byte mode;

    public RebootHeader() {
        setCommand(0x05);
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    @Override
    protected byte[] extraBytes() {
        return new byte[]{mode};
    }

    @Override
    protected boolean readExtra(byte[] bytes, int offset) {
        mode = bytes[offset];
        return true;
    }
}
