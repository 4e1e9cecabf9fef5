package control;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One camera parameter: its current value and the listeners told of each change. Each change is
 * numbered, and listeners get that number with the new value.
 */
public class ControlBase<T> implements ControlComponent<T> {

    public T value;
    /** The value before the first set, which reset returns to. */
    public T initialValue;
    public boolean initialKept;
    public boolean enabled = true;
    public int seqId;
    public final List<ParamNotifier.Listener<T>> listeners = new CopyOnWriteArrayList<>();

    public T get() {
        return value;
    }

    public void set(T t) {
        if (!initialKept) {
            initialValue = value;
            initialKept = true;
        }
        value = t;
        notifyChanged();
    }

    public void notifyChanged() {
        int id = ++seqId;
        for (ParamNotifier.Listener<T> listener : listeners) {
            listener.onChanged(value, id);
        }
    }

    public void addListener(ParamNotifier.Listener<T> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ParamNotifier.Listener<T> listener) {
        listeners.remove(listener);
    }

    /** Supported once the camera gave a value. */
    public boolean isSupported() {
        return value != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A control the camera doesn't support is turned off. */
    public void setSupported(boolean supported) {
        if (!supported) setEnabled(false);
    }

    /** Back to the value it had before it was first set, without telling the listeners. */
    public void reset() {
        if (initialKept) {
            value = initialValue;
        }
    }

    /** Drops the listeners; the value stays. */
    @Override
    public void release() {
        listeners.clear();
    }
}
