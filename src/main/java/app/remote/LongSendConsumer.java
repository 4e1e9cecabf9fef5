package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds one long for EventMessage.sendLong; a non-EventMessage argument throws ClassCastException.
 */
public final class LongSendConsumer implements Consumer {
    private final long value;

    public LongSendConsumer(long value) {
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        long value = this.value;
        ((EventMessage) obj).sendLong(value);
    }
}
