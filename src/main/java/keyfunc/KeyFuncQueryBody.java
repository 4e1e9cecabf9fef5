/*
 * Holds one key-function query item: a request carries only the two-byte key code, while matches
 * splits a reply into the key, its bound function and the functions the key accepts. The fields
 * start from, and clear returns them to, the empty state.
 */
package keyfunc;

import app.bytes.ByteOps;
import ccs.CcsBody;
import com.dorratec.protocol.message.bl.keyfunc.KeyFunc;
import keyevent.KeyEvent2;

/**
 * Key-function query item: the 2-byte key code (KeyEvent2's raw form); the reply adds the bound
 * function code and then one code a function the key accepts.
 */
public class KeyFuncQueryBody extends CcsBody {
    private KeyEvent2 keyEvent = new KeyEvent2(0);
    private KeyFunc keyFunc = KeyFunc.NONE;
    private KeyFunc[] keyFuncs = new KeyFunc[0];

    public KeyEvent2 getKeyEvent() {
        return keyEvent;
    }

    public void setKeyEvent(KeyEvent2 keyEvent) {
        this.keyEvent = keyEvent;
    }

    public KeyFunc getKeyFunc() {
        return keyFunc;
    }

    public KeyFunc[] getKeyFuncs() {
        return keyFuncs;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Two bytes, the key code alone, are the least accepted; shorter data is refused and
        // leaves the fields unchanged.
        if (bs.length < 2) {
            return false;
        }
        keyEvent = new KeyEvent2(ByteOps.packUnsignedShortOrdered(bs[0], bs[1], isBigEndian()));
        // A 2-byte reply has no function byte, so the bound function falls back to NONE.
        keyFunc = bs.length > 2 ? KeyFunc.from(bs[2] & 0xff) : KeyFunc.NONE;
        // Every byte after the third is one accepted function: a 5-byte reply gives two, from
        // bs[3] and bs[4], and 2 or 3 bytes give an empty array.
        keyFuncs = new KeyFunc[Math.max(0, bs.length - 3)];
        for (int i = 0; i < keyFuncs.length; i++) {
            keyFuncs[i] = KeyFunc.from(bs[3 + i] & 0xff);
        }
        return true;
    }

    @Override
    public byte[] toBytes() {
        // Only the key code is sent, in the byte order matches reads it with.
        return ByteOps.intToBytesOfWidth(keyEvent.raw, 2, isBigEndian());
    }

    @Override
    public void clear() {
        keyEvent = new KeyEvent2(0);
        keyFunc = KeyFunc.NONE;
        keyFuncs = new KeyFunc[0];
    }
}
