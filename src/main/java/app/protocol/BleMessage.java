package app.protocol;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;

/**
 * Base of the BLE messages framed with a header code and length (HeaderFrameParser). The check is
 * the CRC of the header from byte 4 on plus the body, as BaseMessage2 computes it; a family with
 * its own check overrides computeCheck.
 */
public abstract class BleMessage<H extends MessageHeader, B extends Frame> extends BaseMessage<H, B> {

    public BleMessage(H header, B body) {
        super(header, body);
    }

    @Override
    public byte[] computeCheck(byte[] header, byte[] body) {
        int crc = CrcUtils.compute(ByteArrays.concatBytes(ByteArrays.copySlice(header, 4, header.length - 4), body));
        return ByteOps.intToBytesOfWidth(crc, 2, getBody().isValid());
    }
}
