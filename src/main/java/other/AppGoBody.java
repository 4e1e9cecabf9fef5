package other;

import ccs.CcsBody;

/**
 * The APPGO message carries everything in the header: the body is empty.
 */
public class AppGoBody extends CcsBody {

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
