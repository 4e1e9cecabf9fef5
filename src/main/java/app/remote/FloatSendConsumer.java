package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds one float for EventMessage.sendFloat; a non-EventMessage argument throws
 * ClassCastException.
 */
public final class FloatSendConsumer implements Consumer {
    private final float value;

    public FloatSendConsumer(float value) {
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float value = this.value;
        ((EventMessage) obj).sendFloat(value);
    }
}
