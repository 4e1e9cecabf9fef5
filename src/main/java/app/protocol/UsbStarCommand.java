package app.protocol;

import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;
import com.dorratec.protocol.message.usb.command.CmdType;
import usb.command.StarCommand;

/**
 * usb状态指令.
 *
 * @param <T> the generic type
 */
public class UsbStarCommand<T extends LocalInteractMessage> extends BaseUsbMessage<StarCommand<T>> {

	/**
	 * Instantiates a new usb star command.
	 */
	public UsbStarCommand() {
		// Same command frame layout as the heartbeat but with the STAR type; the payload is a
		// message of type T.
		super(new StarCommand<>());
		getHeader().setDataType(DataType.COMMAND);
		getHeader().setLenType(LenType.BIT_2);
		getHeader().setPayloadLength(8);
		getBody().setType(CmdType.STAR);
	}

	/**
	 * Gets the star.
	 *
	 * @return the star
	 */
	public T getStar() {
		return getBody().getPayload();
	}

	/**
	 * Sets the star.
	 *
	 * @param star the new star
	 */
	public void setStar(T star) {
		getBody().setPayload(star);
	}

	@Override
	public String getTag() {
		// Delegates to the payload's tag, so a star must be set before getTag is called.
		return "USB|" + getStar().getTag();
	}

}
