package app.protocol;

import com.dorratec.protocol.message.bl.other.Status;
import other.BypassBody;
import other.BypassHeader;

/**
 * 旁路设备指令.
 */
public class BypassDeviceRequest extends BleMessage<BypassHeader, BypassBody> {

	/**
	 * Instantiates a new bypass device request.
	 */
	public BypassDeviceRequest() {
		super(new BypassHeader(), new BypassBody());
	}

	@Override
	public String getTag() {
		return "ByPass|旁路设备";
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
	 * Gets the status.
	 *
	 * @return the status
	 */
	public Status getStatus() {
		// The raw header status is converted through Status.from on every call; mode and status
		// both live in the header.
		return Status.from(getHeader().getStatus());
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
