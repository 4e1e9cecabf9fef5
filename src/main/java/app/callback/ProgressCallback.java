/*
 * Twelve progress events, all abstract; extending ProgressAdapter avoids writing empty bodies for
 * the ones not needed.
 */
package app.callback;

public interface ProgressCallback {
        void onStart();
        void onPause();
        void onResume();
        void onProgress(int progress);
        void onError(Throwable error);
        void onBuffer(int percent);
        void onSpeedChanged(int newSpeed);
        void onFinish();
        void onMuteChanged(boolean isMuted);
        void onReset();
        void onRetry();
        void onCancel();
    }
