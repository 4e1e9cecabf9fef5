/*
 * Encodes and decodes a three-byte status frame of command type, USB status and flag. matches
 * needs at least three bytes and decodes all three fields before checking for the MEDIA type.
 * clear resets to UNKNOWN status and the DISABLE flag.
 */
package usb.command;

import com.dorratec.protocol.message.usb.command.CmdType;
import com.dorratec.protocol.message.usb.command.Flag;
import com.dorratec.protocol.message.usb.command.UsbStatus;

public class StatusCommand extends Command {

	public UsbStatus status;
	public Flag flag;

	@Override
	public boolean matches(byte[] reply) {
		if (reply.length >= 3) {
			setType(CmdType.toType(reply[0]));
			this.status = UsbStatus.toStatus(reply[1]);
			this.flag = Flag.toFlag(reply[2]);
			// The type, status and flag are already overwritten even when this returns false.
			return getType() == CmdType.MEDIA;
		} else {
			return false;
		}
	}

	@Override
	public byte[] toBytes() {
		return new byte[]{
				(byte) CmdType.toValue(getType()),
				(byte) UsbStatus.toValue(status),
				(byte) Flag.toValue(flag)
		};
	}

	@Override
	public void clear() {
		status = UsbStatus.UNKNOWN;
		flag = Flag.DISABLE;
	}

	public Flag getFlag() {
		return flag;
	}

	public UsbStatus getStatus() {
		return status;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public void setStatus(UsbStatus status) {
		this.status = status;
	}
}
