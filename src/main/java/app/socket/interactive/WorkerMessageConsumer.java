package app.socket.interactive;

import java.util.function.Consumer;

import packet.RawPacket;

/**
 * Drops the listener's return value; an element that is not a SocketListener throws
 * ClassCastException.
 */
public final class WorkerMessageConsumer implements Consumer {
    public final RawPacket message;

    public WorkerMessageConsumer(RawPacket value) {
        message = value;
    }

    public final void accept(Object obj) {
        ((SocketListener) obj).onInterceptMessageWorker(message);
    }
}
