/*
 * Wi-Fi message that only reads a WifiConfig from its body.
 */
package app.protocol;

import device.WifiConfig;
import device.WifiConfigBody;

public class WifiConfigMessage extends WifiMessage<WifiConfigBody> {

    public WifiConfigMessage() {
        super(new WifiConfigBody());
    }

    public WifiConfig getWifiConfig() {
        return getBody().getConfig();
    }
}
