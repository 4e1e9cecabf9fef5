package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds one string for EventMessage.ackString; a non-EventMessage argument throws
 * ClassCastException.
 */
public final class StringAckConsumer implements Consumer {
    private final String value;

    public StringAckConsumer(String value) {
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        String value = this.value;
        ((EventMessage) obj).ackString(value);
    }
}
