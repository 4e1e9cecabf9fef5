package message;

import app.protocol.BaseStatusMessage;
import common.StatusBody;

/**
 * Item 0x08 of the status messages: asks whether the device takes wrapped messages; the reply
 * fills one byte, 1 when it does.
 */
public class WrappedCheckMessage extends BaseStatusMessage<WrappedCheckMessage.Body> {

    public WrappedCheckMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x08|封装可用";
    }

    public boolean isAvailable() {
        return getBody().available;
    }

    public static class Body extends StatusBody {
        boolean available;

        @Override
        protected int getCode() {
            return 0x08;
        }

        @Override
        protected byte[] encodeItem() {
            return new byte[]{(byte) (available ? 1 : 0)};
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            if (data.length < 1) {
                return false;
            }
            available = data[0] == 1;
            return true;
        }

        @Override
        public void clear() {
            available = false;
        }
    }
}
