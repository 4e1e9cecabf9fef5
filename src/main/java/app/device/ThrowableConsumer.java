package app.device;

import functions.ConsumerAction;

/**
 * Swallows errors silently, with nothing logged or rethrown to the caller.
 */
public final class ThrowableConsumer implements ConsumerAction {
    // The received error is ignored.
    @Override
    public final void accept(Object obj) {
    }
}
