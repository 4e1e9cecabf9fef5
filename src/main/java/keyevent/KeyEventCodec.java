/*
 * Builds raw key codes without flag or type bits, and parses raw codes through KeyEvent2.
 */
package keyevent;

public class KeyEventCodec {

    public static KeyEvent2 fromRaw(int raw) {
        return new KeyEvent2(raw);
    }

    /**
     * Only the group is masked. Event and value must be 0–15 or they spill into higher fields.
     * Example: group 2, event 3, value 5 gives 0x235.
     */
    public static int encode(int keyGroup, int keyEvent, int keyValue) {
        int res = 0;
        res |= (keyGroup << 8) & 0xf00;
        res |= keyEvent << 4;
        res |= keyValue;
        return res;
    }

    /**
     * These helpers put their number in the event nibble (bits 4–7), not in KeyEvent2's type bits.
     */
    public static int encodeType3(int keyGroup, int keyValue) {
        return encode(keyGroup, 3, keyValue);
    }

    public static int encodeType1(int keyGroup, int keyValue) {
        return encode(keyGroup, 1, keyValue);
    }

    public static int encodeType2(int keyGroup, int keyValue) {
        return encode(keyGroup, 2, keyValue);
    }
}
