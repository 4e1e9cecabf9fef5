/*
 * Carries one packet into a stream's forEach, offers it to each listener, and discards whether
 * that listener consumed it.
 */
package app.socket.interactive;

import java.util.function.Consumer;

import packet.RawPacket;

public final class MessageConsumer implements Consumer {
    public final RawPacket message;

    public MessageConsumer(RawPacket value) {
        message = value;
    }

    public final void accept(Object obj) {
        ((SocketListener) obj).onInterceptMessage(message);
    }
}
