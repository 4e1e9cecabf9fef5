package functions;

/**
 * Takes each value of an Rx chain (RxJava 2's Consumer under the app's name).
 */
public interface ConsumerAction<T> extends io.reactivex.functions.Consumer<T> {
}
