/*
 * Observer that unwraps each Event and gives its content to the callback at most once; null
 * events, a null callback, already handled events and null content all produce no call.
 */
package app.util.ui;

import androidx.lifecycle.Observer;

public class EventObserver<T> implements Observer<Event<T>> {
    public final Callback<T> callback;

    public EventObserver(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(Event<T> event) {
        if (event != null && callback != null) {
            T content = event.getContentIfNotHandled();
            if (content != null) {
                callback.onEvent(content);
            }
        }
    }

    public interface Callback<T> {
        void onEvent(T data);
    }
}
