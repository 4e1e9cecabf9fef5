package other;

import ccs.CcsBody;

/**
 * The bypass message carries everything in the header: the body is empty.
 */
public class BypassBody extends CcsBody {

    @Override
    public boolean matches(byte[] bs) {
        return true;
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }

    @Override
    public void clear() {
    }
}
