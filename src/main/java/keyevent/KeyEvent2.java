/*
 * Splits a key code into bit fields and packs fields back into a code. Bit 15 is the flag, bits
 * 12–14 the type, 8–11 the group, 4–7 the event and 0–3 the value.
 */
package keyevent;

public class KeyEvent2 {
    public final int flag;
    public final int keyType;
    public final int keyGroup;
    public final int keyEvent;
    public final int keyValue;
    public final int raw;

    /**
     * The flag takes every bit from 15 upward, so a raw value wider than 16 bits gives a flag
     * above 1. Example: 0x3215 gives type 3, group 2, event 1, value 5.
     */
    public KeyEvent2(int rawHex) {
        flag     = rawHex >>> 15;
        keyType  = (rawHex & (7 << 12)) >>> 12;
        keyGroup = (rawHex & (0xf << 8)) >>> 8;
        keyEvent = (rawHex & (0xf << 4)) >>> 4;
        keyValue = (rawHex & (0xf << 0)) >>> 0;
        raw      = rawHex;
    }

    /**
     * Inputs are masked rather than rejected, so keyType 9 becomes 1, and the flag is always 0.
     */
    public KeyEvent2(int keyType, int keyGroup, int keyEvent, int keyValue) {
        flag = 0;
        this.keyType = keyType & 7;
        this.keyGroup = keyGroup & 0xf;;
        this.keyEvent = keyEvent & 0xf;
        this.keyValue = keyValue & 0xf;

        int res = 0;
        res |= flag << 15;
        res |= this.keyType << 12;
        res |= this.keyGroup << 8;
        res |= this.keyEvent << 4;
        res |= this.keyValue << 0;
        raw = res;
    }

    @Override
    public String toString() {
        return "Event{" +
                "keyType=" + keyType +
                ", keyGroup=" + keyGroup +
                ", keyEvent=" + keyEvent +
                ", keyValue=" + keyValue +
                '}';
    }

}
