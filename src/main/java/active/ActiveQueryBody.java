/*
 * setRequest fills the query from ActiveRequestParams and toBytes encodes it. matches parses a
 * reply and overwrites every field from the received bytes. clear resets only the reply fields, so
 * version and timeout stay in place for the next query.
 */
package active;

import app.bytes.ByteArrays;
import ccs.CcsBody;
import com.dorratec.protocol.message.bl.active.ActiveState;

/**
 * Body of the activation-state query: 0x13, version, timeout. The reply adds the status code and
 * the state, then the encrypted activation record: 0x13, version, timeout, status, state, data.
 */
public class ActiveQueryBody extends CcsBody {
    private int version;
    private int timeout;
    private int statusCode;
    private ActiveState activeState = ActiveState.INACTIVATED;
    private byte[] data = new byte[0];

    public void setRequest(ActiveRequestParams req) {
        version = req.version;
        timeout = req.timeout;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getVersion() {
        return version;
    }

    public byte[] getData() {
        return data;
    }

    public ActiveState getActiveState() {
        return activeState;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public boolean matches(byte[] bs) {
        // A reply shorter than five bytes, or one whose first byte is not 0x13, is left for
        // another body and changes no field.
        if (bs == null || bs.length < 5 || (bs[0] & 0xff) != 0x13) {
            return false;
        }
        // Each byte is masked with 0xff so that values above 127 read as 128..255 rather than as
        // negative numbers.
        version = bs[1] & 0xff;
        timeout = bs[2] & 0xff;
        statusCode = bs[3] & 0xff;
        activeState = ActiveState.from(bs[4] & 0xff);
        // Everything after the fifth byte is the encrypted record. A reply of exactly five bytes
        // gives an empty array.
        data = ByteArrays.copyFrom(bs, 5);
        return true;
    }

    @Override
    public byte[] toBytes() {
        // The state is written as its ordinal, so the enum's declaration order has to match the
        // codes that ActiveState.from reads back.
        return ByteArrays.concatBytes(new byte[]{0x13, (byte) version, (byte) timeout, (byte) statusCode,
                (byte) activeState.ordinal()}, data);
    }

    @Override
    public void clear() {
        statusCode = 0;
        activeState = ActiveState.INACTIVATED;
        data = new byte[0];
    }
}
