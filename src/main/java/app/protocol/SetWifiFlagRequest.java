package app.protocol;

import device.WifiEnableBody;

/**
 * wifi热点开关.
 */
public class SetWifiFlagRequest extends WifiMessage<WifiEnableBody> {

	/**
	 * Instantiates a new sets the wifi flag request.
	 */
	public SetWifiFlagRequest() {
		super(new WifiEnableBody());
	}

	/**
	 * Sets the wifi enabled.
	 *
	 * @param enabled the enabled
	 * @return this
	 */
	public SetWifiFlagRequest setWifiEnabled(boolean enabled) {
		// Sets the body flag rather than the message-level enabled field, and returns this for
		// chaining.
		getBody().setEnabled(enabled);
		return this;
	}
}
