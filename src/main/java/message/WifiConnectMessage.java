/*
 * Builds the Wi-Fi join item from the setters and parses the reply into the same fields. The
 * layout is a result byte, a flag byte, then the SSID and the password, each prefixed by a
 * one-byte length. isSuccess reads the result once a reply has been decoded. The strings default
 * to empty, so an unset one encodes as a single zero length byte.
 */
package message;

import app.bytes.ByteArrays;
import app.protocol.WifiMessage;

import java.nio.charset.StandardCharsets;

import wifi.WifiBody;

/**
 * Wi-Fi item 0xC0: joins the device to a network. A result byte (1 when the reply reports success),
 * a flag byte (bit 0 hidden network, bit 1 remember it), then the SSID and the password, each as a
 * length byte and UTF-8 bytes.
 */
public class WifiConnectMessage extends WifiMessage<WifiConnectMessage.Body> {

    public WifiConnectMessage() {
        super(new Body());
    }

    public void setSsid(String ssid) {
        getBody().ssid = ssid;
    }

    public void setPassword(String password) {
        getBody().password = password;
    }

    public void setHidden(boolean hidden) {
        getBody().hidden = hidden;
    }

    public void setRemember(boolean remember) {
        getBody().remember = remember;
    }

    public boolean isSuccess() {
        return getBody().success;
    }

    public static class Body extends WifiBody {
        boolean success;
        boolean hidden;
        boolean remember;
        String ssid = "";
        String password = "";

        @Override
        protected int getCode() {
            return 0xC0;
        }

        @Override
        protected byte[] encodeItem() {
            byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
            byte[] key = password.getBytes(StandardCharsets.UTF_8);
            // Each length byte holds only the low eight bits of the UTF-8 byte count, so each
            // string must stay under 256 bytes to decode correctly. The result byte comes from the
            // success field, which is false until a reply sets it.
            return ByteArrays.concatBytes(
                    new byte[]{(byte) (success ? 1 : 0), (byte) ((hidden ? 1 : 0) | (remember ? 2 : 0)), (byte) name.length},
                    name, new byte[]{(byte) key.length}, key);
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            if (data.length < 3) {
                return false;
            }
            int nameLength = data[2] & 0xff;
            // The first check ensures that the password length byte at index 3 + nameLength exists
            // before the second check reads it. For example, a 4-byte SSID needs at least 8 bytes,
            // and adding a 6-byte password raises that to 14.
            if (data.length < 4 + nameLength || data.length < 4 + nameLength + (data[3 + nameLength] & 0xff)) {
                return false;
            }
            success = data[0] == 1;
            hidden = (data[1] & 1) != 0;
            remember = (data[1] & 2) != 0;
            ssid = new String(data, 3, nameLength, StandardCharsets.UTF_8);
            password = new String(data, 4 + nameLength, data[3 + nameLength] & 0xff, StandardCharsets.UTF_8);
            return true;
        }

        @Override
        public void clear() {
            success = false;
            hidden = false;
            remember = false;
            ssid = "";
            password = "";
        }
    }
}
