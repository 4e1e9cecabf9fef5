package common;

import ccs.CcsHeaderSettings;

import com.dorratec.protocol.message.bl.other.Status;

/**
 * Header of the 0x18 status messages: the common header, whose status byte (the position of the
 * Status constant) a reply fills.
 */
public class StatusHeader extends CcsHeaderSettings {

    /**
     * The two frame codes (REQUEST_CODE, REPLY_CODE) pick the header's code word; any other value
     * is the command byte.
     */
    @Override
    public void setCommand(int command) {
        if (command == REQUEST_CODE || command == REPLY_CODE) {
            setReply(command == REPLY_CODE);
            return;
        }
        super.setCommand(command);
    }

    public Status getStatus() {
        return Status.from(statusCode);
    }
}
