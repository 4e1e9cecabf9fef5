/*
 * Parses and writes the distance item: matches reads an unsigned 16-bit distance from the first
 * two bytes in the body's byte order, and toBytes writes it back as two bytes, or zero when no
 * sample is held.
 */
package sensor;

import app.bytes.ByteOps;
import ccs.CcsBody;

/**
 * Distance-sensor item: the distance as two bytes in the body's byte order.
 */
public class SensorBody extends CcsBody {
    private SensorSample sample;

    public SensorSample getSample() {
        return sample;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Bytes past the first two are ignored.
        if (bs.length < 2) {
            return false;
        }
        sample = new SensorSample(ByteOps.packUnsignedShortOrdered(bs[0], bs[1], isBigEndian()));
        return true;
    }

    @Override
    public byte[] toBytes() {
        return ByteOps.intToBytesOfWidth(sample == null ? 0 : sample.distance, 2, isBigEndian());
    }

    @Override
    public void clear() {
        sample = null;
    }
}
