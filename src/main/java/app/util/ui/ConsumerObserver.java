/*
 * Adapts a Consumer to a LiveData Observer: the changed value is ignored and the consumer receives
 * the stored mediator instead, so it can recompute from all sources.
 */
package app.util.ui;

import androidx.core.util.Consumer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class ConsumerObserver implements Observer {
    public final Consumer consumer;
    public final MediatorLiveData data;

    public ConsumerObserver(Consumer consumer, MediatorLiveData mediatorLiveData) {
        this.consumer = consumer;
        this.data = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        this.consumer.accept(this.data);
    }
}
