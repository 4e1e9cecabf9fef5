/*
 * Keeps a WifiStatus: encodeItem writes it as one byte, decodeItem fills it from a received body,
 * and clear resets it to NONE.
 */
package device;

import com.dorratec.protocol.message.bl.wifi.device.WifiStatus;

import wifi.WifiBody;

/**
 * Body of the Wi-Fi status item (0x40): the status's one-byte code.
 */
public class WifiStatusBody extends WifiBody {
    private WifiStatus status = WifiStatus.NONE;

    @Override
    protected int getCode() {
        return 0x40;
    }

    @Override
    protected byte[] encodeItem() {
        return new byte[]{(byte) status.value};
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        if (data.length < 1) {
            return false;
        }
        // & 0xff turns a byte such as 0x90 into 144 rather than -112 before the lookup. An empty
        // body returns false and keeps the status, and extra bytes are ignored.
        status = WifiStatus.from(data[0] & 0xff);
        return true;
    }

    @Override
    public void clear() {
        status = WifiStatus.NONE;
    }

    public WifiStatus getStatus() {
        return status;
    }
}
