/*
 * Finds frames in a little-endian stream by scanning byte by byte for either of two 2-byte header
 * codes. A frame is the header, a 2-byte payload length, the payload and a 2-byte trailer, and it
 * is dispatched without the trailer being checked. If a frame is not yet complete, the buffer is
 * rewound to the mark, so the bytes from where the scan began are kept for the next feed.
 */
package app.framing;

import java.nio.ByteOrder;

public class HeaderFrameParser extends FrameBuffer {
    public static final int HEADER_CODE_A = 15908;
    public static final int HEADER_CODE_B = 15396;
    public static final int SHORT_SIZE = Short.SIZE / 8;
    public static final int INT_SIZE = Integer.SIZE / 8;
    public static final int LENGTH_SIZE = SHORT_SIZE;
    public static final int CHECKSUM_SIZE = SHORT_SIZE;

    public HeaderFrameParser() {
        super(1024 * 5, ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public void parseFrames() {
        while (ensureData() && ensureAvailable(INT_SIZE)) {
            // The mark records where this scan began, so the reset calls can rewind an incomplete
            // frame to this point.
            buffer.mark();
            boolean found = false;
            int start = buffer.position();
            // 逐字节查找帧头
            while (buffer.remaining() > INT_SIZE) {
                // Position moves with start at each step; the header is read with an absolute
                // getShort at start, which does not move the position.
                buffer.get();
                short headCode = buffer.getShort(start);
                if (headCode == HEADER_CODE_A || headCode == HEADER_CODE_B) {
                    found = true;
                    break;
                }
                start++;
            }
            // When a header is found, this leaves position just past the 2 header bytes; when none
            // is found, it is undone by position(start) below.
            buffer.get();
            if (!found) {
                // Keeps the last 4 or fewer bytes, which were not scanned, for the next feed.
                buffer.position(start);
                buffer.compact();
                return;
            }
            if (buffer.remaining() < LENGTH_SIZE) {
                buffer.reset();
                buffer.compact();
                return;
            }
            short payloadLen = buffer.getShort();
            // For example, a payload length of 10 gives a 16-byte frame: 2 header bytes, 2 length
            // bytes, 10 payload bytes and 2 trailer bytes.
            int len = payloadLen + INT_SIZE + CHECKSUM_SIZE;
            // Steps back over the length and the header so position is at the frame's first byte.
            buffer.position(buffer.position() - SHORT_SIZE * 2);
            if (payloadLen < 0 || len > buffer.capacity()) {
                // 长度非法，跳过当前帧头继续查找
                buffer.get();
                continue;
            }
            if (buffer.remaining() < len) {
                buffer.reset();
                buffer.compact();
                return;
            }
            byte[] data = new byte[len];
            buffer.get(data);
            dispatch(data);
        }
    }
}
