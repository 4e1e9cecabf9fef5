/*
 * Cuts the byte stream into fixed 4-byte frames without checking them; fewer than four leftover
 * bytes stay buffered until the next feed.
 */
package app.framing;

import java.nio.ByteOrder;

// 拆包策略:
//    - - - -
//  （-代表任意byte）
public class FourByteFrameParser extends FrameBuffer {

    public FourByteFrameParser() {
        super(1024, ByteOrder.BIG_ENDIAN);
    }

    @Override
    public void parseFrames() {
        while (ensureData() && ensureAvailable(Integer.BYTES)) {
            byte[] data = new byte[Integer.BYTES];
            buffer.get(data);
            dispatch(data);
        }
    }
}
