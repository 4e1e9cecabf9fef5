package observer;

import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Observers that hand a result on.
 */
public final class Observers {

    /** Hands a single result to an observable's emitter: the value, then the end. */
    public static class EmitterObserver<T> extends DisposableSingleObserver<T> {
        public final ObservableEmitter<T> emitter;

        public EmitterObserver(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T value) {
            emitter.onNext(value);
            emitter.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            emitter.tryOnError(e);
        }
    }
}
