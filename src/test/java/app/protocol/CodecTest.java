/*
 * Tests low-level codecs. These cover the CRC's value for the ASCII digits 1–9, and a seven-byte
 * interact message that round-trips with its CRC in the last two bytes. They also cover refusal of
 * a reply with another code, and a USB header that encodes to ten bytes and validates back to the
 * same fields. Headers with an unknown type code or a missing value byte must be refused.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bytes.CrcUtils;
import app.usb.protocol.UsbMessage;
import com.dorratec.protocol.constants.InteractCode;
import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class CodecTest {

    @Test
    public void crcMatchesTheCcittCheckValue() {
        // The nine ASCII digits must give 0x31C3; any change to the polynomial, initial value or
        // bit order alters it.
        assertEquals(0x31C3, CrcUtils.compute("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void interactMessageRoundTripsAndCarriesItsCrc() {
        LocalInteractMessage sent = new LocalInteractMessage();
        sent.setInteractCode(InteractCode.YAW_SMOOTHNESS_W);
        // 0xBEEF has two distinct non-zero bytes, so a swapped or truncated value would fail the
        // comparison.
        sent.setInteractValue(0xBEEF);
        byte[] frame = sent.toBytes();
        assertEquals(7, frame.length);

        LocalInteractMessage received = new LocalInteractMessage();
        assertTrue(received.parse(frame));
        assertEquals(InteractCode.YAW_SMOOTHNESS_W, received.getInteractCode());
        assertEquals(0xBEEF, received.getInteractValue());
        // The sender itself accepts the frame through parseFrom because the code it holds matches
        // the frame's code.
        assertTrue(sent.parseFrom(frame));

        // The CRC covers the first five bytes and is stored high byte first in bytes 5 and 6.
        int crc = CrcUtils.compute(java.util.Arrays.copyOf(frame, 5));
        assertEquals((byte) (crc >> 8), frame[5]);
        assertEquals((byte) crc, frame[6]);
    }

    @Test
    public void interactReplyWithAnotherCodeIsRefused() {
        LocalInteractMessage other = new LocalInteractMessage();
        other.setInteractCode(InteractCode.PITCH_SMOOTHNESS_R);
        LocalInteractMessage waiting = new LocalInteractMessage();
        waiting.setInteractCode(InteractCode.YAW_SMOOTHNESS_R);
        // A receiver set to the yaw read code refuses a pitch reply through parseFrom, and parse
        // refuses a three-byte array.
        assertFalse(waiting.parseFrom(other.toBytes()));
        assertFalse(waiting.parse(new byte[] {6, 0, 1}));
    }

    @Test
    public void usbHeaderRoundTrips() {
        UsbMessage header = new UsbMessage();
        header.setAckFlag(true);
        header.setDataType(DataType.MEDIA);
        header.setLenType(LenType.BIT_4);
        header.setSeqNo(0x1234);
        header.setPacketId(0xA55A);
        // 70000 does not fit in 16 bits, which is why BIT_4 is set; with the ack, type, sequence
        // and packet fields the header comes to 10 bytes.
        header.setTotalLength(70000);
        byte[] bytes = header.toBytes();
        assertEquals(10, bytes.length);

        UsbMessage parsed = new UsbMessage();
        assertTrue(parsed.validate(bytes));
        assertTrue(parsed.isAckFlag());
        assertEquals(DataType.MEDIA, parsed.getDataType());
        assertEquals(LenType.BIT_4, parsed.getLenType());
        assertEquals(0x1234, parsed.getSeqNo());
        assertEquals(0xA55A, parsed.getPacketId());
        assertEquals(70000, parsed.getPayloadLength());
    }

    @Test
    public void usbHeaderWithUnknownTypeOrShortValueIsRefused() {
        // Bits 1-2 hold 3: no data type has that code.
        assertFalse(new UsbMessage().validate(new byte[] {0x06, 0, 0, 1, 0, 0, 5}));
        // Two-byte value announced (bits 3-4 = 1) but only one value byte present.
        assertFalse(new UsbMessage().validate(new byte[] {0x08, 0, 0, 1, 0, 0, 5}));
    }
}
