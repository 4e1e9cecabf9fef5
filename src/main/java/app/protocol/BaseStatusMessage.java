/*
 * Base for status-body messages that fix the header command at 24 and reuse the BaseMessage2
 * defaults and check.
 */
package app.protocol;

import common.StatusBody;
import common.StatusHeader;

public abstract class BaseStatusMessage<T extends StatusBody> extends BaseMessage2<StatusHeader, T> {

    public BaseStatusMessage(T body) {
        super(new StatusHeader(), body);
        getHeader().setCommand(24);   // 0x18
        getHeader().setReply(false);
        getBody().setFlag(false);
    }
}
