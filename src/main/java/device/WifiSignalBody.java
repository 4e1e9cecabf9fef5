package device;

import wifi.WifiBody;

/**
 * Body of the Wi-Fi signal item (0x30): the signal level (a signed byte) and the link quality.
 */
public class WifiSignalBody extends WifiBody {
    private int signal;
    private int quality;

    @Override
    protected int getCode() {
        return 0x30;
    }

    @Override
    protected byte[] encodeItem() {
        return new byte[]{(byte) signal, (byte) quality};
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        if (data.length < 2) {
            return false;
        }
        signal = data[0];
        quality = data[1] & 0xff;
        return true;
    }

    @Override
    public void clear() {
        signal = 0;
        quality = 0;
    }

    public int getSignal() {
        return signal;
    }

    public int getQuality() {
        return quality;
    }
}
