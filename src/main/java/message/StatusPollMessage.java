/*
 * Builds and parses the status item that carries one mode byte. setMode stores an int in the body,
 * encodeItem writes its low eight bits, and decodeItem reads the first byte back as a value from 0
 * to 255.
 */
package message;

import app.protocol.BaseStatusMessage;
import common.StatusBody;

/**
 * Item 0x06 of the status messages: the phone's call mode in one byte, sent on every poll.
 */
public class StatusPollMessage extends BaseStatusMessage<StatusPollMessage.Body> {

    public StatusPollMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x06|状态轮询";
    }

    public void setMode(int mode) {
        getBody().mode = mode;
    }

    public static class Body extends StatusBody {
        int mode;

        @Override
        protected int getCode() {
            return 0x06;
        }

        @Override
        protected byte[] encodeItem() {
            // The cast keeps only the low eight bits, so a mode of 256 goes out as 0 and 300 goes
            // out as 44.
            return new byte[]{(byte) mode};
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            if (data.length < 1) {
                return false;
            }
            // Masking with 0xff reads the byte as unsigned, so 0xFF gives 255 rather than -1; any
            // bytes after the first are ignored.
            mode = data[0] & 0xff;
            return true;
        }

        @Override
        public void clear() {
            mode = 0;
        }
    }
}
