package wifi;

import app.bytes.ByteArrays;
import ccs.CcsBody;
import com.dorratec.protocol.message.bl.wifi.WifiDevice;
import wifi.command.WifiCommandBytes;

/**
 * Body of a 0x17 message: its first byte joins the body's item code (high nibble) with the device
 * code (low nibble) as WifiCommandBytes does; the item's own bytes follow.
 */
public abstract class WifiBody extends CcsBody {
    private WifiDevice device;

    /** Item code of this body, in the high nibble. */
    protected abstract int getCode();

    protected abstract byte[] encodeItem();

    protected abstract boolean decodeItem(byte[] data);

    public WifiDevice getDevice() {
        return device;
    }

    public void setDevice(WifiDevice device) {
        this.device = device;
    }

    @Override
    public boolean matches(byte[] bs) {
        if (bs == null || bs.length < 1) {
            return false;
        }
        byte[] parts = WifiCommandBytes.splitNibbles(bs[0], true);
        if ((parts[0] & 0xff) != getCode()) {
            return false;
        }
        WifiDevice[] all = WifiDevice.values();
        device = parts[1] < all.length ? all[parts[1]] : null;
        return decodeItem(ByteArrays.copyFrom(bs, 1));
    }

    @Override
    public byte[] toBytes() {
        byte first = WifiCommandBytes.combineDeviceCode(getCode(), device, false);
        return ByteArrays.concatBytes(new byte[]{first}, encodeItem());
    }
}
