package app.util.ui;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

/**
 * 支持单次事件消费的LiveData扩展，确保每个值仅被观察者处理一次
 *
 * @param <T> LiveData持有的数据类型
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {

    /**
     * True from setValue until one observer registered via observe() has received the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    private void dispatchIfPending(Observer observer, Object obj) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }

    @MainThread
    public void clearValue() {
        // Null is set as a new pending value, so the next observer receives null.
        setValue(null);
    }

    /**
     * Adds the given observer to the observers list with the specified lifecycle owner.
     *
     */
    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // pending is flipped by the first observer that runs, so only one observer gets each
        // value. This is logged as a warning.
        if (hasActiveObservers()) {
            Logger2.warn("Multiple observers registered but only one will be notified of changes.");
        }
        Observer<T> wrapper = obj -> dispatchIfPending(observer, obj);
        wrappers.put(observer, wrapper);
        super.observe(
                owner,
                wrapper
        );
    }

    @Override
    @MainThread
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<? super T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            wrappers.values().remove(observer);
            wrapper = observer;
        }
        super.removeObserver(wrapper);
    }

    /**
     * Sets the value. If there are active observers, the value will be dispatched to them.
     * <p>
     * This method must be called from the main thread. If you need set a value from a background
     * thread, you can use {@link #postValue(Object)}
     */
    @Override
    @MainThread
    public void setValue(@Nullable T value) {
        // postValue also ends here, so posted values become pending too.
        pending.set(true);
        super.setValue(value);
    }
}
