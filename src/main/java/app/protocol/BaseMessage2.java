/*
 * Base for messages that share header defaults and a CRC check: headers start as non-replies with
 * format 6, and bodies start with the flag cleared.
 */
package app.protocol;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;
import ccs.CcsBody;
import ccs.CcsHeaderSettings;

public abstract class BaseMessage2<H extends CcsHeaderSettings, B extends CcsBody> extends BaseMessage<H, B> {

    public BaseMessage2(H header, B body) {
        super(header, body);
        getHeader().setReply(false);
        getHeader().setFormat(6);
        getBody().setFlag(false);
    }

    @Override
    public byte[] computeCheck(byte[] header, byte[] body) {
        // The CRC skips the header's first four bytes and covers the rest of the header, followed
        // by the whole body.
        int seed = CrcUtils.compute(ByteArrays.concatBytes(
            ByteArrays.copySlice(header, 4, header.length - 4),
            body)
        );
        return ByteOps.intToBytesOfWidth(seed, 2, getBody().isValid());
    }

    /**
     * Names are dropped here, so subclasses keep none unless they override this again.
     */
    @Override
    public void setName(String name) {
    }
}
