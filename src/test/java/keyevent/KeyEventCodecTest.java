/*
 * Checks KeyEventCodec's packing: encodeType2(5, 3) gives 0x523, with group 5 in the third hex
 * digit, event 2 in the second and value 3 in the last.
 */
package keyevent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyEventCodecTest {

    @Test
    public void keyCodeRoundTripsThroughItsFields() {
        int code = KeyEventCodec.encodeType2(5, 3);
        assertEquals(0x523, code);
        KeyEvent2 event = KeyEventCodec.fromRaw(code);
        assertEquals(5, event.keyGroup);
        assertEquals(2, event.keyEvent);
        assertEquals(3, event.keyValue);
        assertEquals(code, new KeyEvent2(0, 5, 2, 3).raw);
    }

    @Test
    public void groupKeepsOnlyItsFourBits() {
        // Only the low four bits of group 0x15 remain, so it encodes as 5.
        assertEquals(0x512, KeyEventCodec.encode(0x15, 1, 2));
    }
}
