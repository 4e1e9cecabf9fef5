package app.rx;

import io.reactivex.disposables.Disposable;

import reactive.SimpleObserver;

public interface MaybeObserverDelegate<T> extends SimpleObserver<T>, Disposable {
    /**
     * The wildcard lets an observer of any supertype of T sit here.
     */
    SimpleObserver<? super T> delegateObserver();
}
