package com.dorratec.device.internal;

import java.util.concurrent.TimeUnit;

/**
 * How long a queued write waits for its reply and how many times it is tried again; by default
 * as the device requests (MotionUtils.retryPolicyFor): 2 s, two retries.
 */
public class WriteOptions {
    public static final WriteOptions DEFAULT = new WriteOptions(2, TimeUnit.SECONDS, 2);

    public final long timeout;
    public final TimeUnit timeUnit;
    public final int retryCount;

    public WriteOptions(long timeout, TimeUnit timeUnit, int retryCount) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.retryCount = retryCount;
    }
}
