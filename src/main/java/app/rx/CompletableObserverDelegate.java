/*
 * Completable observer that can also be disposed and exposes an underlying CompletableObserver.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.CompletableObserver;

public interface CompletableObserverDelegate extends CompletableObserver, Disposable {
    CompletableObserver delegateObserver();
}
