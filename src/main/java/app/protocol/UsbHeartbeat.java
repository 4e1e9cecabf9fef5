package app.protocol;

import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;
import com.dorratec.protocol.message.usb.command.CmdType;
import usb.command.PingCommand;

/**
 * usb心跳指令.
 */
public class UsbHeartbeat extends BaseUsbMessage<PingCommand> {

	/**
	 * Instantiates a new usb heartbeat.
	 */
	public UsbHeartbeat() {
		super(new PingCommand());
		// Unlike UsbMediaCommand, the byte order, response flag and sequence number stay at the
		// header defaults.
		getHeader().setDataType(DataType.COMMAND);
		getHeader().setLenType(LenType.BIT_2);
		getHeader().setPayloadLength(8);
		getBody().setType(CmdType.PING);
	}

	/**
	 * Checks if is alive.
	 *
	 * @return true, if is alive
	 */
	public boolean isAlive() {
		// Reports the body's answered flag.
		return getBody().isAnswered();
	}

	@Override
	public String getTag() {
		return "USB|心跳";
	}

	@Override
	public String toString() {
		return getBody().toString();
	}
}
