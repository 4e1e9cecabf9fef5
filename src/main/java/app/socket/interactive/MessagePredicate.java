/*
 * Lets anyMatch stop at the first listener whose onInterceptMessage returns true for the carried
 * packet.
 */
package app.socket.interactive;

import java.util.function.Predicate;

import packet.RawPacket;

public final class MessagePredicate implements Predicate {
    public final RawPacket message;

    public MessagePredicate(RawPacket value) {
        message = value;
    }

    public final boolean test(Object obj) {
        return ((SocketListener) obj).onInterceptMessage(message);
    }
}
