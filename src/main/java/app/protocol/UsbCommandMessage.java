/*
 * Wraps another message as the payload of a USB command frame: the constructor fixes the data
 * type, length type, frame index and payload length, and the tag prefixes the wrapped message's
 * tag.
 */
package app.protocol;

import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;
import com.dorratec.protocol.message.usb.command.CmdType;
import usb.command.ZyblCommand;

@SuppressWarnings("unchecked")
public class UsbCommandMessage<T extends BaseMessage> extends BaseUsbMessage<ZyblCommand<T>> {

    public UsbCommandMessage() {
        super(new ZyblCommand<>());
        getHeader().setDataType(DataType.COMMAND);
        getHeader().setLenType(LenType.BIT_2);
        getHeader().setFrameIndex(8);
        // the 8-byte header of a 2-byte length, as the other command frames fix it
        getHeader().setPayloadLength(8);
        getBody().setType(CmdType.ZYBL);
    }

    public T getCommand() {
        return getBody().getPayload();
    }

    public void setCommand(T command) {
        getBody().setPayload(command);
    }

    @Override
    public String getTag() {
        // A command must be set first, since a null payload makes this call throw.
        return "USB|" + getCommand().getTag();
    }
}
