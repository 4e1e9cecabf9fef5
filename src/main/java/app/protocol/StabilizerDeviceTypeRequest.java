package app.protocol;

import com.dorratec.protocol.message.bl.otherevent.DeviceType;
import com.dorratec.protocol.message.bl.otherevent.DeviceTypeBody;
import com.dorratec.protocol.message.bl.otherevent.OtherEventHeader;

/**
 * 稳定器搭载的设备类型指令.
 */
public class StabilizerDeviceTypeRequest extends BleMessage<OtherEventHeader, DeviceTypeBody> {

	/**
	 * Instantiates a new stabilizer device type request.
	 */
	public StabilizerDeviceTypeRequest() {
		super(new OtherEventHeader(), new DeviceTypeBody());
	}

	@Override
	public String getTag() {
		return "0x09|稳定器搭载的设备类型";
	}

	/**
	 * Gets the device type.
	 *
	 * @return the device type
	 */
	public DeviceType getDeviceType() {
		return getBody().getDeviceType();
	}

	/**
	 * Sets the loaded.
	 *
	 * @param isLoad the new loaded
	 */
	public void setLoaded(boolean isLoad) {
		// The loaded flag and the device type are set separately on the body; only the type can be
		// read back here.
		getBody().setLoaded(isLoad);
	}

	/**
	 * Sets the device type.
	 *
	 * @param deviceType the new device type
	 */
	public void setDeviceType(DeviceType deviceType) {
		getBody().setDeviceType(deviceType);
	}
}
