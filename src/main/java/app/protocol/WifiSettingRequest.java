package app.protocol;

import wifi.WifiSettingBody;

/**
 * wifi热点设置.
 */
public class WifiSettingRequest extends WifiMessage<WifiSettingBody> {

	/**
	 * Instantiates a new wifi setting request.
	 */
	public WifiSettingRequest() {
		super(new WifiSettingBody());
	}

	/**
	 * Gets the mode.
	 *
	 * @return the mode
	 */
	public int getMode() {
		return getBody().getMode();
	}

	/**
	 * Gets the password.
	 *
	 * @return the password
	 */
	public String getPassword() {
		return getBody().getPassword();
	}

	/**
	 * Sets the mode.
	 *
	 * @param mode the mode
	 * @return this object
	 */
	public WifiSettingRequest setMode(int mode) {
		// Returns this for chaining; the mode is passed to the body as a plain int, unchecked.
		getBody().setMode(mode);
		return this;
	}
}
