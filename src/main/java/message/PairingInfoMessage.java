/*
 * Reads the pairing state through the 0x07 device-query item. The request carries a sequence byte
 * and a map from key codes to text values, and the reply's open flag becomes a PairingInfo.
 * encodeItem writes three header bytes and then each key in turn. decodeItem parses the whole key
 * list into a new map before it changes any field.
 */
package message;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import common.StatusBody;
import pairing.PairingInfo;

/**
 * Item 0x07 of the device queries: the pairing state. The sequence byte, the open flag byte (the
 * reply fills it), the number of keys, then each key as its code byte, a length byte and its value
 * (UTF-8).
 */
public class PairingInfoMessage extends DeviceQueryMessage<PairingInfoMessage.Body> {

    public PairingInfoMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x07|配对信息";
    }

    public void setSequence(byte sequence) {
        getBody().sequence = sequence;
    }

    public void setKeys(HashMap<Integer, String> keys) {
        getBody().keys = keys;
    }

    public PairingInfo getPairingInfo() {
        return new PairingInfo(getBody().open);
    }

    public static class Body extends StatusBody {
        byte sequence;
        boolean open;
        /**
         * HashMap order is unspecified, so the keys may go out in a different order from the one
         * they were put in.
         */
        HashMap<Integer, String> keys = new HashMap<>();

        @Override
        protected int getCode() {
            return 0x07;
        }

        @Override
        protected byte[] encodeItem() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits. The key count, each key
            // code and each value length therefore go out modulo 256, so a 300-byte value writes
            // 44 as its length.
            out.write(sequence);
            out.write(open ? 1 : 0);
            out.write(keys.size());
            for (Map.Entry<Integer, String> key : keys.entrySet()) {
                byte[] value = key.getValue().getBytes(StandardCharsets.UTF_8);
                out.write(key.getKey());
                out.write(value.length);
                out.write(value, 0, value.length);
            }
            return out.toByteArray();
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // The three header bytes are required even when there are no keys.
            if (data.length < 3) {
                return false;
            }
            HashMap<Integer, String> read = new HashMap<>();
            int at = 3;
            for (int i = 0; i < (data[2] & 0xff); i++) {
                // Checks that the code and length bytes, and then the value they announce, all lie
                // inside the item. For [s, 1, 1, 5, 2, 'a', 'b'], at starts at 3, the length is 2
                // and key 5 maps to "ab". at then ends at 7, which is the item's length.
                if (at + 2 > data.length || at + 2 + (data[at + 1] & 0xff) > data.length) {
                    return false;
                }
                int length = data[at + 1] & 0xff;
                // If a key code repeats, the later value replaces the earlier one.
                read.put(data[at] & 0xff, new String(data, at + 2, length, StandardCharsets.UTF_8));
                at += 2 + length;
            }
            // Fields change only after every key has parsed, so a failed decode leaves the
            // previous state untouched; bytes after the last key are ignored.
            sequence = data[0];
            // Only a flag byte of exactly 1 counts as open; any other value reads as closed.
            open = data[1] == 1;
            keys = read;
            return true;
        }

        @Override
        public void clear() {
            sequence = 0;
            open = false;
            keys = new HashMap<>();
        }
    }
}
