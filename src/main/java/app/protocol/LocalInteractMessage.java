/*
 * Interaction message built directly on BaseMessage: an int code in the header, an int value in
 * the body, a tag looked up from the code, a kept name, and a CRC over header and body.
 */
package app.protocol;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;
import app.codec.HeaderCodec;
import app.codec.ValueCodec;
import com.dorratec.protocol.constants.InteractCode;

public class LocalInteractMessage extends BaseMessage<HeaderCodec, ValueCodec> {
    public String name;

    public LocalInteractMessage() {
        super(new HeaderCodec(), new ValueCodec());
    }

    @Override
    public boolean parseFrom(byte[] bs) {
        LocalInteractMessage message = new LocalInteractMessage();
        return message.parse(bs) && getInteractCode() == message.getInteractCode();
    }

    @Override
    public String getTag() {
        return InteractCode.local(getInteractCode());
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public byte[] computeCheck(byte[] header, byte[] body) {
        // Unlike BaseMessage2, the CRC covers the whole header with no bytes skipped, followed by
        // the body.
        return ByteOps.intToBytesOfWidth(CrcUtils.compute(ByteArrays.concatBytes(header, body)), 2, getBody().isValid());
    }

    public int getInteractCode() {
        return getHeader().getValue();
    }

    public int getInteractValue() {
        return getBody().getValue();
    }

    public void setInteractCode(int interactCode) {
        getHeader().setValue(interactCode);
    }

    public void setInteractValue(int interactValue) {
        getBody().setValue(interactValue);
    }
}
