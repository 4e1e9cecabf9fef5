/*
 * Wi-Fi message that gets and sets a channel and a bandwidth on its body; both setters return this
 * so they can be chained.
 */
package app.protocol;

import device.WifiChannelBody;

public class WifiChannelMessage extends WifiMessage<WifiChannelBody> {

    public WifiChannelMessage() {
        super(new WifiChannelBody());
    }

    public int getChannel() {
        return getBody().getChannel();
    }

    public int getBandwidth() {
        return getBody().getBandwidth();
    }

    public WifiChannelMessage setChannel(int channel) {
        getBody().setChannel(channel);
        return this;
    }

    public WifiChannelMessage setBandwidth(int bandwidth) {
        getBody().setBandwidth(bandwidth);
        return this;
    }
}
