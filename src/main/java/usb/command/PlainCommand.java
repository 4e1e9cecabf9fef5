package usb.command;

import app.usb.protocol.UsbMessage;

/**
 * UsbMessage subtype with no members of its own, so it behaves exactly like UsbMessage.
 */
public class PlainCommand extends UsbMessage {
}
