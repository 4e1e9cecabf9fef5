package other;

import ccs.CcsBody;

/**
 * The reboot messages carry everything in the header: the body is empty.
 */
public class RebootBody extends CcsBody {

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
