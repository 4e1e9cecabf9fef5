package function;

/**
 * A task that may throw.
 */
public interface ThrowingRunnable {
    void run() throws Exception;
}
