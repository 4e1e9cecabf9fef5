/*
 * Builds and parses the hotspot channel item: the setters fill a Body that encodes to three bytes,
 * and after a reply is decoded the getters read the mode and channel back. One message serves both
 * reading (write flag clear) and setting the channel.
 */
package message;

import app.protocol.WifiMessage;

import com.dorratec.protocol.message.bl.wifi.hotspot.ChannelMode;

import wifi.WifiBody;

/**
 * Hotspot channel item (0xB0) of the Wi-Fi messages: a write flag byte, the channel mode and the
 * channel. With the flag clear the device answers with its current mode and channel.
 */
public class ChannelMessage extends WifiMessage<ChannelMessage.Body> {

    public ChannelMessage() {
        super(new Body());
    }

    public void setWrite(boolean write) {
        getBody().write = write;
    }

    public void setChannelMode(ChannelMode mode) {
        getBody().mode = mode;
    }

    public void setChannel(int channel) {
        getBody().channel = channel;
    }

    public ChannelMode getChannelMode() {
        return getBody().mode;
    }

    /**
     * Boxes the int channel, so it is never null; it is 0 until set or decoded.
     */
    public Integer getChannel() {
        return getBody().channel;
    }

    public static class Body extends WifiBody {
        boolean write;
        ChannelMode mode = ChannelMode.AUTO;
        int channel;

        @Override
        protected int getCode() {
            return 0xB0;
        }

        @Override
        protected byte[] encodeItem() {
            // The mode goes as its ordinal and the channel as its low eight bits: channel 165 is
            // sent as 0xA5.
            return new byte[]{(byte) (write ? 1 : 0), (byte) mode.ordinal(), (byte) channel};
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Fewer than three bytes is refused; extra bytes are ignored.
            if (data.length < 3) {
                return false;
            }
            // Only the exact value 1 counts as a write; any other flag byte reads as false.
            write = data[0] == 1;
            mode = ChannelMode.from(data[1] & 0xff);
            // Masking reads the byte unsigned, so 0xA5 comes back as 165 rather than -91.
            channel = data[2] & 0xff;
            return true;
        }

        @Override
        public void clear() {
            write = false;
            mode = ChannelMode.AUTO;
            channel = 0;
        }
    }
}
