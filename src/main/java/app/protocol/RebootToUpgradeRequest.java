package app.protocol;

import other.RebootBody;
import other.RebootHeader;

/**
 * 重启设备进入升级模式.
 */
public class RebootToUpgradeRequest extends BleMessage<RebootHeader, RebootBody> {

	/**
	 * Instantiates a new reboot to upgrade request.
	 */
	public RebootToUpgradeRequest() {
		super(new RebootHeader(), new RebootBody());
	}

	@Override
	public String getTag() {
		return "0x07|重启设备并进入升级模式";
	}

	/**
	 * Gets the mode.
	 *
	 * @return the mode
	 */
	public byte getMode() {
		return getHeader().getMode();
	}

	/**
	 * Sets the mode.
	 *
	 * @param mode the new mode
	 */
	public void setMode(byte mode) {
		// The mode is written into the header, so it changes the header bytes rather than the
		// body.
		getHeader().setMode(mode);
	}
}
