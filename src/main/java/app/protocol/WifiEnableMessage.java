/*
 * Wi-Fi message that sets an enabled flag on its body, returning this for chaining.
 */
package app.protocol;

import device.WifiEnableBody;

public class WifiEnableMessage extends WifiMessage<WifiEnableBody> {

    public WifiEnableMessage() {
        super(new WifiEnableBody());
    }

    public WifiEnableMessage setWifiEnabled(boolean enabled) {
        getBody().setEnabled(enabled);
        return this;
    }
}
