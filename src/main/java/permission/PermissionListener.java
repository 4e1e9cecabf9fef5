/*
 * Callback for a permission request; only onFinish must be implemented, and the other two default
 * to doing nothing.
 */
package permission;

public interface PermissionListener {
    default void onGranted() {
    }

    default void onDenied() {
    }

    void onFinish();
}
