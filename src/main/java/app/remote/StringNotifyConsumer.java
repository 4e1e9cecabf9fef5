package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds one string for EventMessage.notifyString; a non-EventMessage argument throws
 * ClassCastException.
 */
public final class StringNotifyConsumer implements Consumer {
    private final String value;

    public StringNotifyConsumer(String value) {
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        String value = this.value;
        ((EventMessage) obj).notifyString(value);
    }
}
