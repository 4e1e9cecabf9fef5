/*
 * Adds gated, filtered delivery on top of the typed notifier. Each filtered observer is wrapped in
 * a plain typed observer, and Observable only ever sees that wrapper. publish opens a shared gate
 * before notifying. While the gate is open, each wrapper asks its observer's reject first, then
 * accept. The map ties each filtered observer to its wrapper so that removal finds the registered
 * object.
 */
package app.observe;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import collection.BindingMap;

public class GatedNotifier<T> extends Notifier<T> {
    /**
     * Shared by every wrapper, so a reject from one observer stops dispatch for every later
     * wrapper until the next publish.
     */
    public final AtomicBoolean gate;

    public final BindingMap<Observer, TypedObserver<T>>
            observers;


    public GatedNotifier() {
        this.gate = new AtomicBoolean(false);
        this.observers = new BindingMap<>();
    }


    // Only forwards while a published value is pending; reject() closes the gate for later observers.
    private void dispatch(FilterObserver<T> fo, Observable o, T arg){
        if (gate.get()) {
            if (fo.reject(o, arg)) {
                this.gate.set(false);
            }

            // Runs after reject, so the observer that closed the gate can still receive this
            // value.
            if (fo.accept(o, arg)) {
                fo.update(o, arg);
            }
        }
    }

    @Override
    public void publish(T value) {
        this.gate.set(true);
        super.publish(value);
    }

    public synchronized void subscribeFiltered(FilterObserver<T> fo){
        // The lambda is the wrapper's onUpdate, and bind keeps it keyed by the filtered observer.
        TypedObserver<T> to = observers.bind(fo, (o, arg) -> {
            dispatch((FilterObserver<T>) fo, o, arg);
        });
        super.subscribe(to);
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        // Observable holds the wrapper, not the caller's observer, so the lookup must go through
        // the same map that bind filled.
        super.deleteObserver(observers.unbind(observer));
    }
}
