package lifecycle;

/**
 * The life events of a socket session that its listeners may take: its start, an error with its
 * code, and its end.
 */
public interface LifecycleObserver {

    default void onStart() {
    }

    default void onError(String message, Throwable throwable, int code) {
    }

    default void onFinish() {
    }
}
