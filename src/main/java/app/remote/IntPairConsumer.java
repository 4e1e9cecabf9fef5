package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds two ints and forwards them to EventMessage.onIntPair; the argument must be an
 * EventMessage, otherwise the cast throws.
 */
public final class IntPairConsumer implements Consumer {
    private final int first;
    private final int second;

    public IntPairConsumer(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int first = this.first;
        int second = this.second;
        ((EventMessage) obj).onIntPair(first, second);
    }
}
