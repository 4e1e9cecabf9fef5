/*
 * Holds a list given at construction and passes it to EventMessage.setCameraLensList each time it
 * is accepted; this class makes no copy of the list.
 */
package app.remote;

import androidx.core.util.Consumer;

import java.util.List;

import message.EventMessage;

public final class ListConsumer implements Consumer {
    public final List items;

    public ListConsumer(List items) {
        this.items = items;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        List items = this.items;
        ((EventMessage) obj).setCameraLensList(items);
    }
}
