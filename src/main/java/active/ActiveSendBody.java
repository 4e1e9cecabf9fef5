/*
 * A send body is either built with setters and encoded by toBytes, or filled from a device reply
 * by matches. After parsing, the bytes that follow the header are stored in payload, so encoding
 * the same body again resends those bytes rather than info.
 */
package active;

import app.bytes.ByteArrays;
import ccs.CcsBody;
import com.dorratec.protocol.message.bl.active.ActiveState;

/**
 * Body of the activation send: 0x14, the state, the count, the timeout, then the payload (the
 * encrypted activation record) or, without one, the plain record. The reply echoes the state.
 */
public class ActiveSendBody extends CcsBody {
    private ActiveState activeState = ActiveState.INACTIVATED;
    private int count;
    private int timeout;
    private ActiveInfo info;
    private byte[] payload;

    public ActiveState getActiveState() {
        return activeState;
    }

    public void setActiveState(ActiveState activeState) {
        this.activeState = activeState;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInfo(ActiveInfo info) {
        this.info = info;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public boolean matches(byte[] bs) {
        // The reply must have the four-byte header and start with 0x14. Anything else leaves every
        // field untouched.
        if (bs == null || bs.length < 4 || (bs[0] & 0xff) != 0x14) {
            return false;
        }
        activeState = ActiveState.from(bs[1] & 0xff);
        count = bs[2] & 0xff;
        timeout = bs[3] & 0xff;
        payload = ByteArrays.copyFrom(bs, 4);
        return true;
    }

    @Override
    public byte[] toBytes() {
        // payload takes priority over info, so info is ignored when both are set. With neither
        // set, only the four header bytes go out.
        byte[] record = payload != null ? payload : info != null ? info.toBytes() : new byte[0];
        // count and timeout are cut to their low byte, so a count of 300 is sent as 44.
        return ByteArrays.concatBytes(new byte[]{0x14, (byte) activeState.ordinal(), (byte) count, (byte) timeout}, record);
    }

    @Override
    public void clear() {
        activeState = ActiveState.INACTIVATED;
        // Clearing payload lets a later info be encoded again. count, timeout and info keep their
        // values.
        payload = null;
    }
}
