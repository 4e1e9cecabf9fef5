package app.protocol;

import other.AppGoBody;
import other.DeviceHeader;

/**
 * APPGO指令.
 */
public class AppGoRequest extends BleMessage<DeviceHeader, AppGoBody> {

	/**
	 * Instantiates a new app go request.
	 */
	public AppGoRequest() {
		super(new DeviceHeader(), new AppGoBody());
	}

	@Override
	public String getTag() {
		return "0x06|APPGO";
	}

	/**
	 * Gets the mode.
	 *
	 * @return the mode
	 */
	public byte getMode() {
		// The mode is kept in the header, not the body, so it changes the header bytes.
		return getHeader().getMode();
	}

	/**
	 * Sets the mode.
	 *
	 * @param mode the new mode
	 */
	public void setMode(byte mode) {
		getHeader().setMode(mode);
	}
}
