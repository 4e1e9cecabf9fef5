package app.protocol;

import hotspot.HotspotChannelsBody;

/**
 * 所支持的WIFI热点信道列表.
 */
public class GetChannelListRequest extends WifiMessage<HotspotChannelsBody> {

	/**
	 * Instantiates a new gets the channel list request.
	 */
	public GetChannelListRequest() {
		super(new HotspotChannelsBody());
	}

	/**
	 * Gets the channels.
	 *
	 * @return the channels
	 */
	public int[] getChannels() {
		// Channels come back as a plain int array, unlike the Channel list in
		// HotspotChannelsQuery.
		return getBody().getChannels();
	}
}
