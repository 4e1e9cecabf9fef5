/*
 * Reads and writes the one-byte speed item: the first byte, read unsigned, must be a valid Axis
 * ordinal, otherwise matches returns false; toBytes writes the axis's ordinal.
 */
package story;

import ccs.CcsBody;
import com.dorratec.protocol.utils.Axis;

/**
 * Story speed item for one axis. One byte: the axis.
 */
public class StorySpeedBody extends CcsBody {
    private Axis axis = Axis.PITCH;

    public Axis getAxis() {
        return axis;
    }

    public void setAxis(Axis axis) {
        this.axis = axis;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Rejected input keeps the earlier axis unchanged.
        if (bs.length < 1 || (bs[0] & 0xff) >= Axis.values().length) {
            return false;
        }
        axis = Axis.values()[bs[0] & 0xff];
        return true;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{(byte) axis.ordinal()};
    }

    @Override
    public void clear() {
        axis = Axis.PITCH;
    }
}
