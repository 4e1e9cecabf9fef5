/*
 * Base class for stream framers. feed appends incoming bytes to a fixed ByteBuffer, flips it for
 * reading and calls the subclass's parseFrames. parseFrames loops while ensureData and
 * ensureAvailable allow it and sends each frame to the listener through dispatch. When either
 * check fails, the unread bytes are moved to the front so the next feed appends after them.
 */
package app.framing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class FrameBuffer {
    public final ByteBuffer buffer;
    public FrameListener listener;

    public FrameBuffer(int capacity, ByteOrder order) {
        this.buffer = ByteBuffer.allocate(capacity);
        this.buffer.order(order);
    }

    public void feed(byte[] data) {
        buffer.limit(buffer.capacity());
        // If data is larger than the free space, put throws BufferOverflowException.
        buffer.put(data);
        buffer.flip();
        parseFrames();
    }

    public abstract void parseFrames();

    // 数据不足时返回false
    public final boolean ensureData() {
        if (!buffer.hasRemaining()) {
            // Nothing is left unread, so after compact the clear sets position 0 and limit
            // capacity, and the next feed writes from the start.
            buffer.compact();
            buffer.clear();
            return false;
        }
        return true;
    }

    // 剩余数据少于size时返回false
    public final boolean ensureAvailable(int size) {
        if (buffer.remaining() < size) {
            int remaining = buffer.remaining();
            // For example, with 3 unread bytes and size 4, those bytes move to indexes 0–2 and
            // position is set to 3, so the next feed appends at index 3.
            buffer.compact();
            buffer.position(remaining);
            buffer.limit(remaining);
            return false;
        }
        return true;
    }

    public final void dispatch(byte[] frame) {
        // The field is copied to a local so that the null check and the call use the same
        // listener.
        FrameListener listener = this.listener;
        if (listener != null) {
            listener.onFrame(frame);
        }
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public interface FrameListener {
        void onFrame(byte[] frame);
    }
}
