package message;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.protocol.BaseMessage2;
import app.protocol.MessageBody;
import ccs.CcsBody;
import ccs.CcsHeaderSettings;

/**
 * A message or frame carried whole inside a 0x1C frame, for the command channel: a 2-byte sequence
 * id, then the inner message's own bytes. A reply is parsed back into the same inner message.
 */
@SuppressWarnings("rawtypes")
public abstract class WrappedMessage<T extends MessageBody> extends BaseMessage2<CcsHeaderSettings, WrappedMessage.Body> {

    public WrappedMessage() {
        super(new CcsHeaderSettings(), new Body());
        getHeader().setCommand(0x1C);
    }

    @Override
    public String getTag() {
        return "0x1C|封装消息";
    }

    public void setSequence(short sequence) {
        getBody().sequence = sequence;
    }

    void setInner(T inner) {
        getBody().inner = inner;
    }

    @SuppressWarnings("unchecked")
    T getInner() {
        return (T) getBody().inner;
    }

    public static class Body extends CcsBody {
        short sequence;
        MessageBody inner;

        @Override
        public boolean matches(byte[] bs) {
            if (bs == null || bs.length < 2) {
                return false;
            }
            sequence = ByteOps.packShortOrdered(bs[0], bs[1], isBigEndian());
            return inner != null && inner.parse(ByteArrays.copyFrom(bs, 2));
        }

        @Override
        public byte[] toBytes() {
            return ByteArrays.concatBytes(ByteOps.shortToBytes(sequence, isBigEndian()), inner.toBytes());
        }

        @Override
        public void clear() {
            sequence = 0;
        }
    }
}
