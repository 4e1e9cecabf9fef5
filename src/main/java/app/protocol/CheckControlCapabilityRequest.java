package app.protocol;

import com.dorratec.protocol.message.bl.otherevent.ControlCapabilityBody;
import com.dorratec.protocol.message.bl.otherevent.OtherEventHeader;

/**
 * 检查能否控制图传设备指令.
 */
public class CheckControlCapabilityRequest extends BleMessage<OtherEventHeader, ControlCapabilityBody> {

	/**
	 * Instantiates a new check control capability request.
	 */
	public CheckControlCapabilityRequest() {
		// Setters write request fields into the body; the getters read version, name and flags
		// from that same body.
		super(new OtherEventHeader(), new ControlCapabilityBody());
	}

	/**
	 * Sets the serial.
	 *
	 * @param serial the new serial
	 */
	public void setSerial(String serial) {
		getBody().setSerial(serial);
	}

	/**
	 * Sets the reserved; does nothing.
	 *
	 * @param reserved the new reserved
	 */
	public final void setReserved(boolean reserved) {

	}

	/**
	 * Sets the capability.
	 *
	 * @param capability the new capability
	 */
	public void setCapability(boolean capability) {
		// Capability and supported are independent body flags; setting one does not set the other.
		getBody().setCapability(capability);
	}

	/**
	 * Sets the supported.
	 *
	 * @param supported the new supported
	 */
	public void setSupported(boolean supported) {
		getBody().setSupported(supported);
	}

	@Override
	public String getTag() {
		return "0x04|检查能否控制图传设备";
	}

	/**
	 * Gets the version.
	 *
	 * @return the version
	 */
	public String getVersion() {
		return getBody().getVersion();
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
	 * Checks if is capable.
	 *
	 * @return true, if is capable
	 */
	public boolean isCapable() {
		return getBody().isCapable();
	}

	/**
	 * Checks if is locked.
	 *
	 * @return true, if is locked
	 */
	public boolean isLocked() {
		return getBody().isLocked();
	}

	/**
	 * Checks if is ready.
	 *
	 * @return true, if is ready
	 */
	public boolean isReady() {
		return getBody().isReady();
	}

	/**
	 * Sets the address.
	 *
	 * @param address the new address
	 */
	public void setAddress(String address) {
		// The address is passed to the body as given; no format check happens here.
		getBody().setAddress(address);
	}
}
