/*
 * Encodes and decodes a three-byte key redefinition item: the key code in the body's byte order,
 * then the function code. The setters fill a request, and matches fills the same fields from a
 * reply.
 */
package keyfunc;

import app.bytes.ByteOps;
import ccs.CcsBody;
import com.dorratec.protocol.message.bl.keyfunc.KeyFunc;
import keyevent.KeyEvent2;

/**
 * Key redefinition item: the 2-byte key code (KeyEvent2's raw form), then the function code.
 */
public class KeyRedefineBody extends CcsBody {
    private KeyEvent2 keyEvent = new KeyEvent2(0);
    private KeyFunc keyFunc = KeyFunc.NONE;

    public KeyEvent2 getKeyEvent() {
        return keyEvent;
    }

    public void setKeyEvent(KeyEvent2 keyEvent) {
        this.keyEvent = keyEvent;
    }

    public KeyFunc getKeyFunc() {
        return keyFunc;
    }

    public void setKeyFunc(KeyFunc keyFunc) {
        this.keyFunc = keyFunc;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Three bytes are required; any bytes past the function code are ignored.
        if (bs.length < 3) {
            return false;
        }
        keyEvent = new KeyEvent2(ByteOps.packUnsignedShortOrdered(bs[0], bs[1], isBigEndian()));
        // Masking reads the function byte unsigned, so codes above 127 do not turn negative.
        keyFunc = KeyFunc.from(bs[2] & 0xff);
        return true;
    }

    @Override
    public byte[] toBytes() {
        byte[] key = ByteOps.intToBytesOfWidth(keyEvent.raw, 2, isBigEndian());
        // The function's value is cut to its low eight bits, the one byte matches reads back.
        return new byte[]{key[0], key[1], (byte) keyFunc.value};
    }

    @Override
    public void clear() {
        keyEvent = new KeyEvent2(0);
        keyFunc = KeyFunc.NONE;
    }
}
