/*
 * Wraps a WifiMessage whose body holds a hotspot SSID and password; both setters write straight
 * into the body and return this, so calls can be chained.
 */
package app.protocol;

import wifi.WifiCredentialsBody;

/**
 * wifi热点信息, 如SSID和密码.
 */
public class WifiCredentialsRequest extends WifiMessage<WifiCredentialsBody> {

	/**
	 * Instantiates a new wifi credentials request.
	 */
	public WifiCredentialsRequest() {
		super(new WifiCredentialsBody());
	}

	public WifiCredentialsRequest setSsid(String ssid) {
		getBody().setSsid(ssid);
		return this;
	}

	public WifiCredentialsRequest setPassword(String password) {
		getBody().setPassword(password);
		return this;
	}
}
