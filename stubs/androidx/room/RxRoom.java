// Stand-in for androidx.room.RxRoom (room-rxjava2, not served here): only createSingle.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    /**
     * Runs the query callable on each subscription and emits its result; a thrown exception
     * (or a null result) ends the Single with an error.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
