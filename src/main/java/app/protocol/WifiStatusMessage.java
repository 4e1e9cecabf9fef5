/*
 * Wi-Fi message that reads a WifiStatus from its body.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.device.WifiStatus;
import device.WifiStatusBody;

public class WifiStatusMessage extends WifiMessage<WifiStatusBody> {

    public WifiStatusMessage() {
        super(new WifiStatusBody());
    }

    public WifiStatus getWifiStatus() {
        return getBody().getStatus();
    }
}
