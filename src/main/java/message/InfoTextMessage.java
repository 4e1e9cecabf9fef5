/*
 * Requests the info text at an index through the 0x03 device-query item. The reply is decoded into
 * the same Body, which fills the total number of texts and the text itself for getCount and
 * getText.
 */
package message;

import app.bytes.ByteArrays;
import common.StatusBody;

import java.nio.charset.StandardCharsets;

/**
 * Item 0x03 of the device queries: the index of an info text, the number of texts and the text
 * itself (UTF-8), which the reply fills.
 */
public class InfoTextMessage extends DeviceQueryMessage<InfoTextMessage.Body> {

    public InfoTextMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x03|信息文本";
    }

    public InfoTextMessage setIndex(int index) {
        getBody().index = index;
        return this;
    }

    public String getText() {
        return getBody().text;
    }

    /**
     * Boxes the int count, so the result is never null; before a reply is decoded it is 0.
     */
    public Integer getCount() {
        return getBody().count;
    }

    public static class Body extends StatusBody {
        int index;
        int count;
        String text = "";

        @Override
        protected int getCode() {
            return 0x03;
        }

        @Override
        protected byte[] encodeItem() {
            // The index and the count each become a single byte. The text carries no length byte,
            // so it runs to the end of the item.
            return ByteArrays.concatBytes(new byte[]{(byte) index, (byte) count}, text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Fewer than two bytes fails; exactly two bytes gives an empty text.
            if (data.length < 2) {
                return false;
            }
            index = data[0] & 0xff;
            count = data[1] & 0xff;
            text = new String(data, 2, data.length - 2, StandardCharsets.UTF_8);
            return true;
        }

        @Override
        public void clear() {
            index = 0;
            count = 0;
            text = "";
        }
    }
}
