package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotStatusBody;

/**
 * 获取热点状态.
 */
public class GetHotspotStatusRequest extends HotspotBaseMessage<HotspotStatusBody> {
	/**
	 * Instantiates a new gets the hotspot status request.
	 */
	public GetHotspotStatusRequest() {
		// Extends HotspotBaseMessage rather than WifiMessage; the status is read from the body.
		super(new HotspotStatusBody());
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public HotspotStatus getStatus() {
		return getBody().getStatus();
	}
}
