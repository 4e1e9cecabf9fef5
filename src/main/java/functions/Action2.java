package functions;

/**
 * A step without a value in an Rx chain (RxJava 2's Action under the app's name).
 */
public interface Action2 extends io.reactivex.functions.Action {
}
