/*
 * Wi-Fi message that reads a signal value and a quality value from its body as ints.
 */
package app.protocol;

import device.WifiSignalBody;

public class WifiSignalMessage extends WifiMessage<WifiSignalBody> {

    public WifiSignalMessage() {
        super(new WifiSignalBody());
    }

    public int getSignal() {
        return getBody().getSignal();
    }

    public int getQuality() {
        return getBody().getQuality();
    }
}
