/*
 * Asks for the error state of one device. setSerial names the device, the 0x07 status item carries
 * that serial after a status byte, and the decoded reply replaces the status and serial that
 * getStatus reads.
 */
package message;

import app.bytes.ByteArrays;
import app.protocol.BaseStatusMessage;
import common.StatusBody;

import com.dorratec.protocol.message.bl.other.OtherStatus;

import java.nio.charset.StandardCharsets;

/**
 * Item 0x07 of the status messages: the error state of the device with a given serial number. A
 * status byte (the reply fills it), then the serial number (UTF-8).
 */
public class OtherStatusMessage extends BaseStatusMessage<OtherStatusMessage.Body> {

    public OtherStatusMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x07|其他状态";
    }

    public void setSerial(String serial) {
        getBody().serial = serial;
    }

    public OtherStatus getStatus() {
        return getBody().status;
    }

    public static class Body extends StatusBody {
        /**
         * Holds NONE_ERROR until a reply is decoded, and again after clear.
         */
        OtherStatus status = OtherStatus.NONE_ERROR;
        String serial = "";

        @Override
        protected int getCode() {
            return 0x07;
        }

        @Override
        protected byte[] encodeItem() {
            // The status goes out as its ordinal in one byte, then the serial with no length byte,
            // so the serial runs to the end of the item.
            return ByteArrays.concatBytes(new byte[]{(byte) status.ordinal()}, serial.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // An empty item fails to decode; a single byte gives a status and an empty serial.
            if (data.length < 1) {
                return false;
            }
            // Masked to the range 0 to 255 before OtherStatus.from maps it.
            status = OtherStatus.from(data[0] & 0xff);
            serial = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
            return true;
        }

        @Override
        public void clear() {
            status = OtherStatus.NONE_ERROR;
            serial = "";
        }
    }
}
