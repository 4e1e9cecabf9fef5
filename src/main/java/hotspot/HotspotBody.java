/*
 * Shared base of hotspot items that carry a status and a text. encodeItem writes the status
 * ordinal as one byte followed by the text's UTF-8 bytes, and decodeItem reads them back.
 * Subclasses only fix the item code through the constructor and expose text where needed.
 */
package hotspot;

import app.bytes.ByteArrays;
import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import java.nio.charset.StandardCharsets;
import wifi.WifiBody;

/**
 * A hotspot item: a status byte, then the item's text (UTF-8) where it has one.
 */
abstract class HotspotBody extends WifiBody {
    private final int code;
    protected HotspotStatus status = HotspotStatus.from(0);
    protected String text = "";

    HotspotBody(int code) {
        this.code = code;
    }

    public HotspotStatus getStatus() {
        return status;
    }

    @Override
    protected int getCode() {
        return code;
    }

    @Override
    protected byte[] encodeItem() {
        return ByteArrays.concatBytes(new byte[]{(byte) status.ordinal()}, text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // An empty payload is rejected and leaves the previous status and text in place.
        if (data.length < 1) {
            return false;
        }
        status = HotspotStatus.from(data[0] & 0xff);
        // Payload {2, 'a', 'b'} gives status from(2) and text "ab"; a single byte gives an empty
        // text.
        text = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
        return true;
    }

    @Override
    public void clear() {
        status = HotspotStatus.from(0);
        text = "";
    }
}
