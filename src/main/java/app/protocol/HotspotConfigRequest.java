package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.ChannelMode;
import hotspot.HotspotConfigBody;

/**
 * wifi热点配置, 是否隐藏/信道等.
 */
public class HotspotConfigRequest extends WifiMessage<HotspotConfigBody> {

	/**
	 * Instantiates a new hotspot config request.
	 */
	public HotspotConfigRequest() {
		super(new HotspotConfigBody());
	}

	/**
	 * Sets the hidden.
	 *
	 * @param hidden the new hidden
	 */
	public void setHidden(boolean hidden) {
		getBody().setHidden(hidden);
	}

	/**
	 * Gets the channel.
	 *
	 * @return the channel
	 */
	public int getChannel() {
		return getBody().getChannel();
	}

	/**
	 * Gets the channel mode.
	 *
	 * @return the channel mode
	 */
	public ChannelMode getChannelMode() {
		return getBody().getChannelMode();
	}

	/**
	 * Checks if the hotspot is enabled.
	 *
	 * @return true, if the hotspot is enabled
	 */
	public boolean isHotspotEnabled() {
		// Reads the body's enabled flag, not the message-level enabled field from BaseMessage.
		return getBody().isEnabled();
	}

	/**
	 * Checks if is auto channel.
	 *
	 * @return true, if is auto channel
	 */
	public boolean isAutoChannel() {
		// Read straight from the body; this class does not tie it to getChannelMode.
		return getBody().isAutoChannel();
	}

	/**
	 * Sets the channel.
	 *
	 * @param channel the new channel
	 */
	public void setChannel(int channel) {
		// Channel and channel mode are separate body fields; setting one here does not change the
		// other.
		getBody().setChannel(channel);
	}

	/**
	 * Sets the channel mode.
	 *
	 * @param mode the new channel mode
	 */
	public void setChannelMode(ChannelMode mode) {
		getBody().setChannelMode(mode);
	}
}
