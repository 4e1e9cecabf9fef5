package usb.command;

import com.dorratec.protocol.message.usb.command.CmdType;

import app.usb.protocol.AbstractToggle;

/**
 * Base for USB commands that carries a command type; it starts as UNKNOWN and subclasses overwrite
 * it while matching replies.
 */
public abstract class Command extends AbstractToggle {

	public CmdType type = CmdType.UNKNOWN;

	public CmdType getType() {
		return type;
	}

	public void setType(CmdType type) {
		this.type = type;
	}
}
