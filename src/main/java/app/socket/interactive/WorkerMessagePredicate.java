package app.socket.interactive;

import java.util.function.Predicate;

import packet.RawPacket;

/**
 * Worker-thread counterpart; a true result stops anyMatch and skips all later listeners.
 */
public final class WorkerMessagePredicate implements Predicate {
    public final RawPacket message;

    public WorkerMessagePredicate(RawPacket value) {
        message = value;
    }

    public final boolean test(Object obj) {
        return ((SocketListener) obj).onInterceptMessageWorker(message);
    }
}
