/*
 * Creates heap ByteBuffers, either fresh or wrapping an existing array, whose byte order is
 * big-endian when the flag is true and little-endian otherwise.
 */
package app.bytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBuffers {

    public static ByteBuffer allocateBuffer(int capacity, boolean b) {
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.order(b ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }

    public static ByteBuffer wrapBuffer(byte[] data, boolean b) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(b ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }
}
