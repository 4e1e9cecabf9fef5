/*
 * Writes and reads the SSID and password as two length-prefixed UTF-8 fields after the header byte
 * that WifiBody adds; decodeItem checks the lengths before it slices, and a failed check leaves
 * both strings as they were.
 */
package wifi;

import app.bytes.ByteArrays;

import java.nio.charset.StandardCharsets;

/**
 * Body of the Wi-Fi credentials item (0x50): the SSID and the password, each as a length byte and UTF-8.
 */
public class WifiCredentialsBody extends WifiBody {
    private String ssid = "";
    private String password = "";

    @Override
    protected int getCode() {
        return 0x50;
    }

    @Override
    protected byte[] encodeItem() {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        // Each length is a single byte, so the cast keeps only the low 8 bits of a length above
        // 255; a 4-byte SSID gives 4, those 4 bytes, then the password's length and bytes.
        return ByteArrays.concatBytes(new byte[]{(byte) name.length}, name, new byte[]{(byte) key.length}, key);
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // The name and the password's length byte must both be present: a name length of 3 needs
        // at least 5 bytes before keyLength can be read.
        if (data.length < 1 || data.length < 2 + (data[0] & 0xff)) {
            return false;
        }
        int nameLength = data[0] & 0xff;
        int keyLength = data[1 + nameLength] & 0xff;
        if (data.length < 2 + nameLength + keyLength) {
            return false;
        }
        ssid = new String(data, 1, nameLength, StandardCharsets.UTF_8);
        password = new String(data, 2 + nameLength, keyLength, StandardCharsets.UTF_8);
        return true;
    }

    @Override
    public void clear() {
        ssid = "";
        password = "";
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
