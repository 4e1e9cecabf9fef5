/*
 * Encodes a request of one type byte plus a 2-byte result, and decodes the reply into both. The
 * result's byte order comes from the body's isBigEndian on both sides, so an encoded item decodes
 * back unchanged. getStatus reads the header's status, and the header must be a StatusHeader.
 * getResult boxes the decoded short.
 */
package message;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.protocol.BaseStatusMessage;
import common.StatusBody;
import common.StatusHeader;

import com.dorratec.protocol.message.bl.other.Status;

/**
 * Item 0x03 of the status messages: a type byte, then the 2-byte result the reply fills.
 */
public class StatusRequestMessage extends BaseStatusMessage<StatusRequestMessage.Body> {

    public StatusRequestMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x03|状态请求";
    }

    public void setType(int type) {
        getBody().type = type;
    }

    public Status getStatus() {
        return ((StatusHeader) getHeader()).getStatus();
    }

    public Short getResult() {
        return getBody().result;
    }

    public static class Body extends StatusBody {
        int type;
        short result;

        @Override
        protected int getCode() {
            return 0x03;
        }

        @Override
        protected byte[] encodeItem() {
            return ByteArrays.concatBytes(new byte[]{(byte) type}, ByteOps.shortToBytes(result, isBigEndian()));
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Three bytes are needed, the type plus two result bytes. A shorter item is rejected
            // and the fields keep their previous values.
            if (data.length < 3) {
                return false;
            }
            type = data[0] & 0xff;
            result = ByteOps.packShortOrdered(data[1], data[2], isBigEndian());
            return true;
        }

        @Override
        public void clear() {
            type = 0;
            result = 0;
        }
    }
}
