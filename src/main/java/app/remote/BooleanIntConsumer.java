package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

/**
 * Holds a flag and an int and forwards both to EventMessage.onBooleanInt; the argument must be an
 * EventMessage.
 */
public final class BooleanIntConsumer implements Consumer {
    private final boolean flag;
    private final int value;

    public BooleanIntConsumer(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        boolean flag = this.flag;
        int value = this.value;
        ((EventMessage) obj).onBooleanInt(flag, value);
    }
}
