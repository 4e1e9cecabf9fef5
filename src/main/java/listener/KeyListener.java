package listener;

/**
 * Handles the events of one gimbal key; a handler overrides the events it reacts to.
 */
public interface KeyListener {
    default void onPress() {
    }

    default void onRelease() {
    }

    default void onClick() {
    }

    default void onDoubleClick() {
    }

    default void onTripleClick() {
    }

    default void onLongPress() {
    }

    default void onLongPressRelease() {
    }
}
