package message;

import app.protocol.BaseMessage2;
import ccs.CcsHeaderSettings;
import common.StatusBody;

/**
 * Base of the 0x1B motion messages (motion start and stop, axis move and subscribe), sent without
 * waiting for a reply. Bodies as the status items: an item code byte, then the item's fields.
 */
public abstract class MotionMessage<B extends StatusBody> extends BaseMessage2<CcsHeaderSettings, B> {

    public MotionMessage(B body) {
        super(new CcsHeaderSettings(), body);
        getHeader().setCommand(0x1B);
    }
}
