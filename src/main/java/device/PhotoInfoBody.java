/*
 * Keeps a number and a text: encodeItem turns them into the item bytes, decodeItem fills them from
 * received bytes, and clear resets them to NONE and an empty string.
 */
package device;

import com.dorratec.protocol.message.bl.wifi.device.PhotoInfoNumber;

import app.bytes.ByteArrays;

import java.nio.charset.StandardCharsets;

import wifi.WifiBody;

/**
 * Body of the photo-info item (0x60): the PhotoInfoNumber's code, then the text as UTF-8.
 */
public class PhotoInfoBody extends WifiBody {
    private PhotoInfoNumber number = PhotoInfoNumber.NONE;
    private String photoInfo = "";

    @Override
    protected int getCode() {
        return 0x60;
    }

    @Override
    protected byte[] encodeItem() {
        // The cast keeps the low 8 bits of the code. The text adds as many bytes as its UTF-8 form
        // needs, and none when it is empty.
        return ByteArrays.concatBytes(new byte[]{(byte) number.value}, photoInfo.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        if (data.length < 1) {
            return false;
        }
        // An empty body returns false and leaves both fields unchanged. & 0xff reads the byte as 0
        // to 255, and a one-byte body gives empty text.
        number = PhotoInfoNumber.from(data[0] & 0xff);
        photoInfo = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
        return true;
    }

    @Override
    public void clear() {
        number = PhotoInfoNumber.NONE;
        photoInfo = "";
    }

    public String getPhotoInfo() {
        return photoInfo;
    }

    public void setNumber(PhotoInfoNumber number) {
        this.number = number;
    }
}
