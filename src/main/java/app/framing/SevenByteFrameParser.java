/*
 * Cuts the byte stream into fixed 7-byte frames without validation; leftover bytes wait in the
 * buffer for the next feed.
 */
package app.framing;

import java.nio.ByteOrder;

// 拆包策略:
//    - - - - - - -
//  （-代表任意byte）
public class SevenByteFrameParser extends FrameBuffer {

    public SevenByteFrameParser() {
        super(1024, ByteOrder.BIG_ENDIAN);
    }

    @Override
    public void parseFrames() {
        while (ensureData() && ensureAvailable(7)) {
            // 不做校验，解析7byte为协议包
            byte[] data = new byte[7];
            buffer.get(data);
            dispatch(data);
        }
    }
}
