package app.gesture;

import android.os.HandlerThread;

import reactive.WorkScheduler;

import schedulers.MainScheduler;

public class GestureThreads {

    public static final WorkScheduler gestureScheduler;
    public static final WorkScheduler trackScheduler;

    static {
        // Both schedulers are created once, at class load, each on its own thread.
        gestureScheduler = createScheduler("GestureThread");
        trackScheduler = createScheduler("TrackThread");
    }

    /**
     * Starts a new HandlerThread on every call; it must be started before getLooper(), or no
     * looper exists yet. These threads are not quit here.
     */
    public static WorkScheduler createScheduler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return MainScheduler.fromLooper(thread.getLooper(), true);
    }

    public static WorkScheduler getGestureScheduler() {
        return gestureScheduler;
    }

    public static WorkScheduler getTrackScheduler() {
        return trackScheduler;
    }
}
