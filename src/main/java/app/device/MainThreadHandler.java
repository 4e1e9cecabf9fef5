/*
 * Runs Runnables on the Android main thread: runOnMainThread calls one directly when already there
 * and otherwise posts it to the main-looper Handler, whose queued work cancelAll removes.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }

    public void runOnMainThread(Runnable r) {
        if (isOnMainThread()) {
            r.run();
            return;
        }
        handler.post(r);
    }
}
