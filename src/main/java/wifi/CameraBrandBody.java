/*
 * Holds the two item bytes that WifiBody places after its code-and-device byte, the enabled flag
 * and then the brand code; clear puts both back to their defaults.
 */
package wifi;

import com.dorratec.protocol.message.bl.wifi.device.CameraBrand;

/**
 * Body of the camera-brand item (0xE0): an enabled byte (1 asks the device for its brand), then
 * the brand's one-byte code.
 */
public class CameraBrandBody extends WifiBody {
    private boolean enabled;
    private CameraBrand brand = CameraBrand.NONE;

    @Override
    protected int getCode() {
        return 0xE0;
    }

    @Override
    protected byte[] encodeItem() {
        return new byte[]{(byte) (enabled ? 1 : 0), (byte) brand.value};
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // With fewer than two bytes WifiBody.matches fails; any bytes after the second are
        // ignored.
        if (data.length < 2) {
            return false;
        }
        enabled = data[0] == 1;
        // The mask reads the code as 0 to 255, so a byte 0xC8 gives 200 rather than -56.
        brand = CameraBrand.from(data[1] & 0xFF);
        return true;
    }

    @Override
    public void clear() {
        enabled = false;
        brand = CameraBrand.NONE;
    }

    public CameraBrand getBrand() {
        return brand;
    }

    public void setBrand(CameraBrand brand) {
        this.brand = brand;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
