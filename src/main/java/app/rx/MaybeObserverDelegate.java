/*
 * Maybe observer that can be disposed and returns an underlying Observer through delegateObserver.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

public interface MaybeObserverDelegate<T> extends MaybeObserver<T>, Disposable {
    Observer<? super T> delegateObserver();
}
