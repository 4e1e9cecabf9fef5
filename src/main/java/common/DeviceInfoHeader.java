package common;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x1D device info messages: the common six bytes, then the mode byte and the status
 * code byte the reply fills.
 */
public class DeviceInfoHeader extends CcsHeaderSettings {
    private byte mode;
    private int statusCode;

    public DeviceInfoHeader() {
        setCommand(0x1D);
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    protected byte[] extraBytes() {
        return new byte[]{mode, (byte) statusCode};
    }

    @Override
    protected boolean readExtra(byte[] bytes, int offset) {
        mode = bytes[offset];
        statusCode = bytes[offset + 1] & 0xff;
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        statusCode = 0;
    }
}
