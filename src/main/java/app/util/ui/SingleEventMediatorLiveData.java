package app.util.ui;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 支持单次事件消费的MediatorLiveData，确保每个值仅被观察者处理一次
 *
 */
public class SingleEventMediatorLiveData<T> extends MediatorLiveData<T> {

    /**
     * True while the latest value has not yet reached an observer registered via observe().
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * One-shot: the next setValue still stores its value but marks it as not pending.
     */
    public boolean skipNext = false;

    public void skipNextValue() {
        skipNext = true;
    }

    @MainThread
    public <S> void observeSkippingInitial(@NonNull LiveData<S> source, @NonNull final Observer<? super S> onChanged, boolean skipFirst) {
        // Decided once at registration. If the source is unset or null now, nothing is skipped.
        final boolean skipFirst2 = skipFirst && source.getValue() != null;
        super.addSource(source, new Observer<S>() {
            // Per source: the first onChanged is the delivery of the source's current value.
            public boolean initial = true;

            @Override
            public void onChanged(S obj) {
                boolean z = this.initial;
                if (z) {
                    this.initial = false;
                    if (skipFirst2) {
                        return;
                    }
                }
                onChanged.onChanged(obj);
            }
        });
    }

    /**
     * compareAndSet lets only the first wrapped observer receive a value. Others registered via
     * observe() miss it.
     */
    private void dispatchIfPending(Observer observer, Object obj) { if (pending.compareAndSet(true, false)) { observer.onChanged(obj); } }

    @MainThread
    public void clearValue() {
        setValue(null);
    }

    /**
     * Adds the given observer to the observers list with the specified lifecycle owner.
     *
     */
    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // observeForever is not wrapped, so its observers see every value.
        super.observe(owner, obj -> dispatchIfPending(observer, obj));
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
        // postValue ends in this setValue, so posted values also honour skipNext and pending.
        pending.set(!skipNext);
        skipNext = false;
        super.setValue(value);
    }
}
