package app.protocol;

import wifi.WifiNameBody;

/**
 * wifi热点名称.
 */
public class WifiNameRequest extends WifiMessage<WifiNameBody> {

	/**
	 * Instantiates a new wifi name request.
	 */
	public WifiNameRequest() {
		super(new WifiNameBody());
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return getBody().getName();
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public WifiNameRequest setWifiName(String name) {
		// Returns this so the call can be chained.
		getBody().setName(name);
		return this;
	}
}
