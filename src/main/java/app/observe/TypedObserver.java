/*
 * Adapts Observer's untyped update to a typed onUpdate with an unchecked cast, which is erased, so
 * no type check happens here.
 */
package app.observe;

import androidx.annotation.CallSuper;

import java.util.Observable;
import java.util.Observer;

public interface TypedObserver<T> extends Observer {
    void onUpdate(Observable o, T arg);

    @CallSuper
    @SuppressWarnings("unchecked")
    @Override
    default void update(Observable o, Object arg) {
        onUpdate(o, (T)arg);
    }
}
