package app.functions;

/**
 * A mapping step of an Rx chain (RxJava 2's Function under the app's name).
 */
public interface Function2<T, R> extends io.reactivex.functions.Function<T, R> {
}
