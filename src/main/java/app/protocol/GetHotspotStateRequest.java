package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotStateBody;

/**
 * 热点状态指令.
 */
public class GetHotspotStateRequest extends HotspotBaseMessage<HotspotStateBody> {
	/**
	 * Instantiates a new gets the hotspot state request.
	 */
	public GetHotspotStateRequest() {
		// Same base as GetHotspotStatusRequest but a different body type.
		super(new HotspotStateBody());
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
