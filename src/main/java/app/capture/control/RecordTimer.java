/*
 * Publishes elapsed recording time in milliseconds as the control value, refreshed about every 100
 * ms on the given Handler between start and stop.
 */
package app.capture.control;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import control.ControlBase;

public class RecordTimer extends ControlBase<Long> {

    public final Handler handler;
    public long startTime, elapsedOffset;
    public boolean running = false;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is measured from startTime; elapsedOffset does not enter this sum.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            RecordTimer.this.set(elapsed);
            // Reposts itself only while running, so a tick already queued at stop does not restart
            // the chain.
            if (running) handler.postDelayed(this, 100);
        }
    };

    {
        value = 0L;
        elapsedOffset = 0L;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecordTimer(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void release() {
        super.release();
        running = false;
        handler.removeCallbacks(tickRunnable);
        // Quitting the looper ends the handler's thread, so the timer cannot be started again;
        // quitSafely still runs messages that are already due.
        handler.getLooper().quitSafely();
    }

    public long getElapsedOffset() {
        return elapsedOffset;
    }

    public void setElapsedOffset(long elapsedOffset) {
        this.elapsedOffset = elapsedOffset;
    }

    public void start() {
        CameraLogger.logVerbose("start time");
        running = true;
        // elapsedRealtime is monotonic and counts time spent asleep, so clock changes do not skew
        // the result.
        startTime = SystemClock.elapsedRealtime();
        handler.post(tickRunnable);
    }

    public void stop() {
        CameraLogger.logVerbose("stop time");
        running = false;
        handler.removeCallbacks(tickRunnable);
    }
}
