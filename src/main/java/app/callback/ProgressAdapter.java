/*
 * Gives every ProgressCallback method an empty default, so an anonymous class can override only
 * the events it needs.
 */
package app.callback;

public interface ProgressAdapter extends ProgressCallback {
        @Override
        default void onStart() {}
        @Override
        default void onPause() {}
        @Override
        default void onResume() {}
        @Override
        default void onProgress(int progress) {}
        /**
         * onError is silent here too, so errors vanish unless an implementer overrides it.
         */
        @Override
        default void onError(Throwable error) {}
        @Override
        default void onBuffer(int percent) {}
        @Override
        default void onSpeedChanged(int newSpeed) {}
        @Override
        default void onFinish() {}
        @Override
        default void onMuteChanged(boolean isMuted) {}
        @Override
        default void onReset() {}
        @Override
        default void onRetry() {}
        @Override
        default void onCancel() {}
}
