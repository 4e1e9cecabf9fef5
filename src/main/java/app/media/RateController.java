package app.media;

import android.os.SystemClock;

/**
 * Paces decoded frames to the clock: sync waits until a frame's time, counted from the first
 * frame after a reset and divided by the rate, has come.
 */
public class RateController {
    public double rate = 1.0d;
    public long firstPtsUs = -1;
    public long startMs;

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void reset() {
        firstPtsUs = -1;
    }

    public void sync(long ptsUs) {
        if (firstPtsUs < 0 || ptsUs < firstPtsUs) {
            firstPtsUs = ptsUs;
            startMs = SystemClock.uptimeMillis();
            return;
        }
        long dueMs = startMs + (long) ((ptsUs - firstPtsUs) / 1000 / rate);
        long waitMs = dueMs - SystemClock.uptimeMillis();
        if (waitMs > 0) {
            SystemClock.sleep(waitMs);
        }
    }
}
