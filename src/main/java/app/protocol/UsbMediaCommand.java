package app.protocol;

import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;
import com.dorratec.protocol.message.usb.command.CmdType;
import com.dorratec.protocol.message.usb.command.Flag;
import com.dorratec.protocol.message.usb.command.UsbStatus;
import usb.command.StatusCommand;

/**
 * usb媒体查询指令.
 */
public class UsbMediaCommand extends BaseUsbMessage<StatusCommand> {

	/**
	 * Instantiates a new usb media command.
	 */
	public UsbMediaCommand() {
		super(new StatusCommand());
		// Fixes the command frame layout: little-endian header, 2-byte length field, 8-byte
		// payload, and a non-response frame.
		getHeader().setBigEndian(false);
		getHeader().setDataType(DataType.COMMAND);
		getHeader().setLenType(LenType.BIT_2);
		getHeader().setPayloadLength(8);
		getBody().setFlag(false);
		getBody().setType(CmdType.MEDIA);
		setResponse(false);
		// A fixed sequence number, so parseFrom in BaseUsbMessage only accepts replies that carry
		// seqNo 18.
		setId((short) 18);
	}

	/**
	 * Gets the flag.
	 *
	 * @return the flag
	 */
	public Flag getFlag() {
		return getBody().getFlag();
	}

	/**
	 * Gets the usb status.
	 *
	 * @return the usb status
	 */
	public UsbStatus getUsbStatus() {
		return getBody().getStatus();
	}

	/**
	 * Sets the flag.
	 *
	 * @param flag the new flag
	 */
	public void setFlag(Flag flag) {
		getBody().setFlag(flag);
	}

	/**
	 * Sets the usb status.
	 *
	 * @param status the new usb status
	 */
	public void setUsbStatus(UsbStatus status) {
		getBody().setStatus(status);
	}

	@Override
	public String getTag() {
		return "USB媒体指令";
	}
}
