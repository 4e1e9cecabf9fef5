/*
 * Holds the hotspot channel list item for WifiBody, which calls encodeItem and decodeItem under
 * code 0xA0. Decoding replaces the whole list, so a received reply never mixes with channels from
 * an earlier one.
 */
package com.dorratec.protocol.message.bl.wifi.hotspot;

import java.util.ArrayList;
import java.util.List;

import wifi.WifiBody;

/**
 * Channel list item (0xA0): a flag byte (bit 0 the request's channel flag, bit 1 set when the
 * device supports choosing a channel), then one byte a channel.
 */
public class ChannelListBody extends WifiBody {
    private boolean channelEnabled;
    private boolean supported;
    private List<Channel> channels = new ArrayList<>();

    public boolean isSupported() {
        return supported;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public boolean isChannelEnabled() {
        return channelEnabled;
    }

    public void setChannelEnabled(boolean channelEnabled) {
        this.channelEnabled = channelEnabled;
    }

    @Override
    protected int getCode() {
        return 0xA0;
    }

    @Override
    protected byte[] encodeItem() {
        byte[] out = new byte[1 + channels.size()];
        // Both flags share byte 0: channelEnabled alone gives 0x01, and both set gives 0x03.
        out[0] = (byte) ((channelEnabled ? 1 : 0) | (supported ? 2 : 0));
        for (int i = 0; i < channels.size(); i++) {
            out[i + 1] = (byte) channels.get(i).number;
        }
        return out;
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        if (data.length < 1) {
            return false;
        }
        channelEnabled = (data[0] & 1) != 0;
        supported = (data[0] & 2) != 0;
        // A fresh list is made instead of clearing the old one, so a list a caller got earlier
        // from getChannels keeps its contents.
        channels = new ArrayList<>();
        for (int i = 1; i < data.length; i++) {
            channels.add(new Channel(data[i] & 0xff));
        }
        return true;
    }

    @Override
    public void clear() {
        channelEnabled = false;
        supported = false;
        channels = new ArrayList<>();
    }
}
