package message;

import common.StatusBody;

import java.nio.charset.StandardCharsets;

/**
 * Item 0x01 of the device queries: the device name (UTF-8) the reply fills.
 */
public class NameMessage extends DeviceQueryMessage<NameMessage.Body> {

    public NameMessage() {
        super(new Body(0x01));
    }

    @Override
    public String getTag() {
        return "0x01|设备名称";
    }

    public String getName() {
        return getBody().text;
    }

    /** A text item: the item code, then the text as UTF-8. */
    static class Body extends StatusBody {
        private final int code;
        String text = "";

        Body(int code) {
            this.code = code;
        }

        @Override
        protected int getCode() {
            return code;
        }

        @Override
        protected byte[] encodeItem() {
            return text.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            text = new String(data, StandardCharsets.UTF_8);
            return true;
        }

        @Override
        public void clear() {
            text = "";
        }
    }
}
