package com.dorratec.device.internal;

import java.util.concurrent.TimeUnit;

/**
 * How long a request waits for its reply, and how many times it is sent again when none comes.
 */
public class RetryPolicy {
    public final long timeout;
    public final TimeUnit unit;
    public final int retries;

    public RetryPolicy(long timeout, TimeUnit unit, int retries) {
        this.timeout = timeout;
        this.unit = unit;
        this.retries = retries;
    }
}
