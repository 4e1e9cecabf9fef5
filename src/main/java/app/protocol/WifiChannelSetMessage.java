/*
 * Wi-Fi message that reads channel and bandwidth from its body but offers a setter for the channel
 * only, which returns this for chaining.
 */
package app.protocol;

import device.WifiChannelSetBody;

public class WifiChannelSetMessage extends WifiMessage<WifiChannelSetBody> {

    public WifiChannelSetMessage() {
        super(new WifiChannelSetBody());
    }

    public int getChannel() {
        return getBody().getChannel();
    }

    public int getBandwidth() {
        return getBody().getBandwidth();
    }

    public WifiChannelSetMessage setChannel(int channel) {
        getBody().setChannel(channel);
        return this;
    }
}
