/*
 * Defines the body that the hotspot command messages share. This class and the close, config,
 * enable and reset messages each build it with their own item code (0x80, 0x90, 0xC0, 0xB0, 0xA0),
 * then set or read its two parts. The item is one status byte followed by the command's own bytes,
 * and a decoded reply replaces both.
 */
package message;

import app.bytes.ByteArrays;
import app.protocol.HotspotBaseMessage;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;

import wifi.WifiBody;

/**
 * Hotspot item 0x80: opens the hotspot; the reply carries the hotspot status.
 */
public class HotspotOpenMessage extends HotspotBaseMessage<HotspotOpenMessage.Body> {

    public HotspotOpenMessage() {
        super(new Body(0x80));
    }

    public HotspotStatus getStatus() {
        return getBody().status;
    }

    /** A hotspot command item: the status byte the reply fills, then the command's own bytes. */
    public static class Body extends WifiBody {
        private final int code;
        /**
         * Starts at HotspotStatus.from(0), and clear returns it there, so a message with no reply
         * decoded reports that status.
         */
        HotspotStatus status = HotspotStatus.from(0);
        byte[] data = new byte[0];

        Body(int code) {
            this.code = code;
        }

        @Override
        protected int getCode() {
            return code;
        }

        @Override
        protected byte[] encodeItem() {
            // The status goes out as its enum ordinal in one byte, followed by the data; an open
            // request has no data bytes.
            return ByteArrays.concatBytes(new byte[]{(byte) status.ordinal()}, data);
        }

        @Override
        protected boolean decodeItem(byte[] bytes) {
            // An empty item fails to decode; a single byte gives a status and empty data.
            if (bytes.length < 1) {
                return false;
            }
            status = HotspotStatus.from(bytes[0] & 0xff);
            data = ByteArrays.copyFrom(bytes, 1);
            return true;
        }

        @Override
        public void clear() {
            status = HotspotStatus.from(0);
            data = new byte[0];
        }
    }
}
