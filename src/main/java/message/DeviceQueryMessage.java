package message;

import app.protocol.BaseMessage2;
import ccs.CcsHeaderSettings;
import common.StatusBody;

/**
 * Base of the 0x19 device queries (name, serial number, info texts, values). Their bodies are laid
 * out as the status items are: an item code byte, then the item's fields, little-endian.
 */
public abstract class DeviceQueryMessage<B extends StatusBody> extends BaseMessage2<CcsHeaderSettings, B> {

    public DeviceQueryMessage(B body) {
        super(new CcsHeaderSettings(), body);
        getHeader().setCommand(0x19);
    }
}
