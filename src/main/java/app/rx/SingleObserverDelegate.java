/*
 * Disposable Single observer exposing an underlying SingleObserver for the same value type.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.SingleObserver;

public interface SingleObserverDelegate<T> extends SingleObserver<T>, Disposable {
    SingleObserver<? super T> delegateObserver();
}
