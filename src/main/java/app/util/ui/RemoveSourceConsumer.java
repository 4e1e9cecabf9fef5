/*
 * java.util.function.Consumer that ignores its argument and removes the stored source from the
 * stored mediator; LiveDataUtils.removeSourceIfPresent passes it to Optional.ifPresent.
 */
package app.util.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.function.Consumer;

public final class RemoveSourceConsumer implements Consumer {
    public final MediatorLiveData mediator;
    public final LiveData source;

    public RemoveSourceConsumer(MediatorLiveData mediatorLiveData, LiveData liveData) {
        this.mediator = mediatorLiveData;
        this.source = liveData;
    }

    @Override
    public final void accept(Object obj) {
        this.mediator.removeSource(this.source);
    }
}
