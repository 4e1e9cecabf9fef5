/*
 * Asks for the device status with the 0x01 status item, which has no fields; the answer is read
 * from the reply's header rather than from its body.
 */
package message;

import app.protocol.BaseStatusMessage;
import common.StatusBody;
import common.StatusHeader;

import com.dorratec.protocol.message.bl.other.Status;

/**
 * Item 0x01 of the status messages: no fields; the reply's header carries the device status.
 */
public class StatusMessage extends BaseStatusMessage<StatusMessage.Body> {

    public StatusMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x01|设备状态";
    }

    public Status getStatus() {
        // Throws ClassCastException if the header is not a StatusHeader.
        return ((StatusHeader) getHeader()).getStatus();
    }

    public static class Body extends StatusBody {
        @Override
        protected int getCode() {
            return 0x01;
        }

        @Override
        protected byte[] encodeItem() {
            return new byte[0];
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Any bytes in the reply's item are accepted and ignored.
            return true;
        }

        @Override
        public void clear() {
        }
    }
}
