/*
 * Hotspot configuration item under code 0x90, packing the enabled and hidden flags, the channel
 * mode and the channel into three bytes. decodeItem overwrites all four fields. clear restores the
 * defaults: off, visible, automatic mode, channel 0.
 */
package hotspot;

import com.dorratec.protocol.message.bl.wifi.hotspot.ChannelMode;
import wifi.WifiBody;

/**
 * Hotspot configuration item: a flag byte (bit 0 enabled, bit 1 hidden), the channel mode and the
 * channel.
 */
public class HotspotConfigBody extends WifiBody {
    private boolean enabled;
    private boolean hidden;
    private ChannelMode channelMode = ChannelMode.AUTO;
    private int channel;

    public boolean isEnabled() {
        return enabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public ChannelMode getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(ChannelMode channelMode) {
        this.channelMode = channelMode;
    }

    public boolean isAutoChannel() {
        return channelMode == ChannelMode.AUTO;
    }

    @Override
    protected int getCode() {
        return 0x90;
    }

    @Override
    protected byte[] encodeItem() {
        // Enabled and hidden give flags 3; enabled alone gives 1.
        int flags = (enabled ? 1 : 0) | (hidden ? 2 : 0);
        // The mode is sent as its ordinal and the channel as its low 8 bits.
        return new byte[]{(byte) flags, (byte) channelMode.ordinal(), (byte) channel};
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // Shorter payloads are rejected without changing any field; bytes after the third are
        // ignored.
        if (data.length < 3) {
            return false;
        }
        enabled = (data[0] & 1) != 0;
        hidden = (data[0] & 2) != 0;
        // The mode and channel bytes are read unsigned, 0 to 255.
        channelMode = ChannelMode.from(data[1] & 0xff);
        channel = data[2] & 0xff;
        return true;
    }

    @Override
    public void clear() {
        enabled = false;
        hidden = false;
        channelMode = ChannelMode.AUTO;
        channel = 0;
    }
}
