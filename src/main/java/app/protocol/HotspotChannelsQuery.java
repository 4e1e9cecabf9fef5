package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.Channel;
import com.dorratec.protocol.message.bl.wifi.hotspot.ChannelListBody;
import java.util.List;

/**
 * 获取热点信道列表.
 */
public class HotspotChannelsQuery extends WifiMessage<ChannelListBody> {

	/**
	 * Instantiates a new hotspot channels query.
	 */
	public HotspotChannelsQuery() {
		super(new ChannelListBody());
	}

	/**
	 * Checks if is supported.
	 *
	 * @return true, if is supported
	 */
	public boolean isSupported() {
		// Support, the channel list and the channel flag are all body fields; this class adds no
		// checks between them.
		return getBody().isSupported();
	}

	/**
	 * Gets the channels.
	 *
	 * @return the channels
	 */
	public List<Channel> getChannels() {
		return getBody().getChannels();
	}

	/**
	 * Checks if the channel is enabled.
	 *
	 * @return true, if the channel is enabled
	 */
	public boolean isChannelEnabled() {
		return getBody().isChannelEnabled();
	}

	/**
	 * Sets the channel enabled.
	 *
	 * @param enabled the new channel enabled
	 */
	public void setChannelEnabled(boolean enabled) {
		// Changes only the body flag, not the message-level enabled field.
		getBody().setChannelEnabled(enabled);
	}
}
