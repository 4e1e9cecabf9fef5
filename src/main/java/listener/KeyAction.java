package listener;

/**
 * Runs on every event of one gimbal key.
 */
public interface KeyAction {
    void run();
}
