package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds one float for EventMessage.onFloatValue; a non-EventMessage argument throws
 * ClassCastException.
 */
public final class FloatConsumer2 implements Consumer {
    private final float value;

    public FloatConsumer2(float value) {
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float value = this.value;
        ((EventMessage) obj).onFloatValue(value);
    }
}
