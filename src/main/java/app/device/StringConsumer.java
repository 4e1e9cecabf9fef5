package app.device;

import functions.ConsumerAction;

/**
 * Discards every value, so it acts as a no-op callback.
 */
public final class StringConsumer implements ConsumerAction {
    // The received value is ignored.
    @Override
    public final void accept(Object obj) {
    }
}
