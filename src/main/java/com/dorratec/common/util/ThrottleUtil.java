package com.dorratec.common.util;

import android.os.SystemClock;

/**
 * Tells taps that come too soon after the previous one apart.
 */
public class ThrottleUtil {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastTime;

    /** True when the previous call was less than intervalMs ago; every call counts as the latest. */
    public static synchronized boolean isThrottled(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean throttled = lastTime != 0L && now - lastTime < intervalMs;
        lastTime = now;
        return throttled;
    }

    public static boolean check() {
        return isThrottled(DEFAULT_INTERVAL);
    }
}
