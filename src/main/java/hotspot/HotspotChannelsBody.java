/*
 * Holds the hotspot's channel list under item code 0x80, one byte per channel, in list order both
 * ways.
 */
package hotspot;

import wifi.WifiBody;

/**
 * Channel list item: one byte a channel.
 */
public class HotspotChannelsBody extends WifiBody {
    private int[] channels = new int[0];

    public int[] getChannels() {
        return channels;
    }

    @Override
    protected int getCode() {
        return 0x80;
    }

    @Override
    protected byte[] encodeItem() {
        byte[] out = new byte[channels.length];
        for (int i = 0; i < channels.length; i++) {
            // Only the low 8 bits are kept, so channel 300 is sent as 44.
            out[i] = (byte) channels[i];
        }
        return out;
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // Any length is accepted; an empty payload gives an empty list.
        channels = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Read unsigned, so byte 0xA5 becomes 165, not -91.
            channels[i] = data[i] & 0xff;
        }
        return true;
    }

    @Override
    public void clear() {
        channels = new int[0];
    }
}
