// Stand-in for Logan (com.dianping.android.sdk:logan, not served here): only the members the app calls.
package com.dianping.logan;

import java.io.File;

/**
 * Sends one log file; the subclass calls finish() once the upload has answered.
 */
public abstract class SendLogRunnable {

    private volatile boolean finished;

    public abstract void sendLog(File logFile);

    protected void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
