package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds two floats and forwards them to EventMessage.onFloatPair; the argument must be an
 * EventMessage, otherwise the cast throws.
 */
public final class FloatPairConsumer implements Consumer {
    private final float first;
    private final float second;

    public FloatPairConsumer(float first, float second) {
        this.first = first;
        this.second = second;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        float first = this.first;
        float second = this.second;
        ((EventMessage) obj).onFloatPair(first, second);
    }
}
