/*
 * Keeps an on/off flag: encodeItem writes it as one byte, decodeItem reads it back, and clear sets
 * it to off.
 */
package device;

import wifi.WifiBody;

/**
 * Body of the Wi-Fi switch item (0x20): one byte, 1 for on.
 */
public class WifiEnableBody extends WifiBody {
    private boolean enabled;

    @Override
    protected int getCode() {
        return 0x20;
    }

    @Override
    protected byte[] encodeItem() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        if (data.length < 1) {
            return false;
        }
        // Only exactly 1 reads as on, so a byte of 2 reads as off. An empty body returns false and
        // keeps the flag, and bytes after the first are ignored.
        enabled = data[0] == 1;
        return true;
    }

    @Override
    public void clear() {
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
