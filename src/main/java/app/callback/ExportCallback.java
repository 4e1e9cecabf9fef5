/*
 * Export events: start, per-frame progress, finish, a count and raw int data, plus inherited
 * errors.
 */
package app.callback;

public interface ExportCallback extends ErrorCallback {
        void onStart();
        void onProgress(int frameNum);
        void onFinish();
        void onCount(int count);
        void onData(int[] data);
    }
