/*
 * Sends a 16-bit command and its data through the 0x05 status item. It reads back a 16-bit result
 * from the reply's body and the device status from the reply's header. setCommand and setData fill
 * the request, and decoding replaces the command, the result and the data.
 */
package message;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.protocol.BaseStatusMessage;
import common.StatusBody;
import common.StatusHeader;

import com.dorratec.protocol.message.bl.other.Status;

/**
 * Item 0x05 of the status messages: the 2-byte command, the 2-byte result the reply fills, then
 * the command's data bytes.
 */
public class StatusCommandMessage extends BaseStatusMessage<StatusCommandMessage.Body> {

    public StatusCommandMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x05|状态命令";
    }

    public void setCommand(short command) {
        getBody().command = command;
    }

    public void setData(byte[] data) {
        getBody().data = data;
    }

    public Status getStatus() {
        // The cast assumes that the header BaseStatusMessage built is a StatusHeader; otherwise it
        // throws ClassCastException.
        return ((StatusHeader) getHeader()).getStatus();
    }

    /**
     * Boxes the short result, so it is never null; a result above 0x7FFF reads as negative.
     */
    public Short getResult() {
        return getBody().result;
    }

    public static class Body extends StatusBody {
        short command;
        short result;
        byte[] data = new byte[0];

        @Override
        protected int getCode() {
            return 0x05;
        }

        @Override
        protected byte[] encodeItem() {
            // Four fixed bytes come first: the command and then the result, each in the byte order
            // isBigEndian() picks. The data follows with no length byte, so it runs to the end of
            // the item.
            return ByteArrays.concatBytes(ByteOps.shortToBytes(command, isBigEndian()),
                    ByteOps.shortToBytes(result, isBigEndian()), data);
        }

        @Override
        protected boolean decodeItem(byte[] bytes) {
            // Fewer than four bytes fails; exactly four bytes leaves the data empty.
            if (bytes.length < 4) {
                return false;
            }
            command = ByteOps.packShortOrdered(bytes[0], bytes[1], isBigEndian());
            result = ByteOps.packShortOrdered(bytes[2], bytes[3], isBigEndian());
            data = ByteArrays.copyFrom(bytes, 4);
            return true;
        }

        @Override
        public void clear() {
            command = 0;
            result = 0;
            data = new byte[0];
        }
    }
}
