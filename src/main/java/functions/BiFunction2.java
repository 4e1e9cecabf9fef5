package functions;

/**
 * Combines two values in an Rx chain (RxJava 2's BiFunction under the app's name).
 */
public interface BiFunction2<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
