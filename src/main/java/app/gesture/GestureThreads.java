/*
 * Provides two RxJava schedulers, each backed by its own started HandlerThread, created once when
 * the class loads. The true flag to AndroidSchedulers.from posts asynchronous messages, so work is
 * not held back by sync barriers on those loopers.
 */
package app.gesture;

import android.os.HandlerThread;

import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class GestureThreads {

    public static final Scheduler gestureScheduler;
    public static final Scheduler trackScheduler;

    static {
        gestureScheduler = createScheduler("GestureThread");
        trackScheduler = createScheduler("TrackThread");
    }

    public static Scheduler createScheduler(String name) {
        HandlerThread thread = new HandlerThread(name);
        // getLooper waits for a started thread to prepare its looper, so the thread must be
        // started first.
        thread.start();
        return AndroidSchedulers.from(thread.getLooper(), true);
    }

    public static Scheduler getGestureScheduler() {
        return gestureScheduler;
    }

    public static Scheduler getTrackScheduler() {
        return trackScheduler;
    }
}
