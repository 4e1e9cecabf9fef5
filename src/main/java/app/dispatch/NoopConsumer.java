/*
 * Accepts any value and does nothing with it.
 */
package app.dispatch;

import functions.ConsumerAction;

public final class NoopConsumer implements ConsumerAction {

    @Override
    public final void accept(Object value) {
    }
}
