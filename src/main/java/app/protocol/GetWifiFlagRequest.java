package app.protocol;

import wifi.WifiFlagBody;

/**
 * wifi热点开关.
 */
public class GetWifiFlagRequest extends WifiMessage<WifiFlagBody> {

	/**
	 * Instantiates a new gets the wifi flag request.
	 */
	public GetWifiFlagRequest() {
		super(new WifiFlagBody());
	}

	/**
	 * Checks if wifi is enabled.
	 *
	 * @return true, if wifi is enabled
	 */
	public boolean isWifiEnabled() {
		// Reads the body flag, not BaseMessage's message-level enabled field.
		return getBody().isEnabled();
	}
}
