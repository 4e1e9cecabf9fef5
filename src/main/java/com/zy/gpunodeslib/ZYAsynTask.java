/*
 * Runs Runnables off the caller's thread on one shared background thread, either in arrival order
 * or after a delay given in seconds. The static addTask and dispatchAfter go through
 * shareInstance, which hands out the single instance and its started CFThread. close stops that
 * thread, and a later call builds a fresh one. Each loop pass runs at most one queued task and
 * then ticks every delayed entry; when both lists stay empty the thread polls and then parks until
 * a new entry wakes it. Both lists are only touched under the CFThread monitor, and the tasks
 * themselves run outside it.
 */
package com.zy.gpunodeslib;

import java.util.ArrayList;
import java.util.List;

public class ZYAsynTask {
    private static ZYAsynTask shareConvertInstance = new ZYAsynTask();

    /**
     * Worker thread that owns both queues; producers add under this object's lock while run()
     * executes earlier tasks without holding it.
     */
    public static class CFThread extends Thread {
        private boolean mExit = false;
        private boolean mStop = false;
        private long ticketForPause = 0;
        private List<Runnable> tasks = null;
        private List<AfterRunnable> afterTasks = null;
        /**
         * Set only inside run(), so wakeup() interrupts only a thread that has reached its loop.
         */
        private boolean running = false;

        public synchronized void addAfterTask(AfterRunnable after) {
            this.afterTasks.add(after);
            this.wakeup();
        }

        public synchronized void addTask(Runnable runnable) {
            this.tasks.add(runnable);
            this.wakeup();
        }

        /**
         * Entries still queued when the loop sees mExit are never run; a thread in a 100 ms or 10
         * ms sleep leaves once that sleep ends.
         */
        public void exit() {
            mExit = true;
            this.wakeup();
        }

        /**
         * Sets the flag without the lock; the thread parks at its next loop check, and the next
         * addTask or addAfterTask resumes it.
         */
        public void pause() {
            mStop = true;
        }

        @Override
        public void run() {
            running = true;
            while (!mExit) {
                if (this.mStop) {
                    // Paused: sleep until wakeup() interrupts the thread
                    try {
                        sleep(0x7fffffffffffffffL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared here as well as in wakeup(), so any interrupt of the long sleep
                    // resumes the loop.
                    this.mStop = false;
                } else {
                    boolean noTasks;
                    boolean noAfterTasks;
                    // Snapshot of both sizes; entries added after this point are handled on the
                    // next pass.
                    synchronized (this) {
                        noTasks = tasks.isEmpty();
                        noAfterTasks = afterTasks.isEmpty();
                    }
                    if (noTasks && noAfterTasks) {
                        try {
                            sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Pause after being idle for more than 30 polls
                        ticketForPause++;
                        // For example, 31 empty polls of about 100 ms each, roughly 3.1 s of
                        // idling, park the thread. The emptiness check is repeated under the lock
                        // so that a task added during the last sleep keeps it awake.
                        if (ticketForPause > 30) {
                            ticketForPause = 0;
                            synchronized (this) {
                                if (tasks.isEmpty() && afterTasks.isEmpty()) {
                                    this.mStop = true;
                                }
                            }
                        }
                        continue;
                    }
                    ticketForPause = 0;

                    Runnable run = null;
                    synchronized (this) {
                        if (!this.tasks.isEmpty()) {
                            run = this.tasks.remove(0);
                        }
                    }
                    // A task that throws is printed and dropped, and the thread keeps running.
                    if (run != null) {
                        try {
                            run.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each pass with delayed entries sleeps 10 ms and takes 0.01 from every delay,
                    // so delays are roughly in seconds, stretched by the time queued tasks take. A
                    // delay of 0.1 needs about ten passes; a delay of 0 or less fires on the first
                    // pass, once it drops to -0.01.
                    if (!noAfterTasks) {
                        try {
                            sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<Runnable> expired = new ArrayList<>();
                        synchronized (this) {
                            for (AfterRunnable after : this.afterTasks) {
                                after.delay -= 0.01f;
                                if (after.delay < 0) {
                                    expired.add(after.runnable);
                                }
                            }
                            // Expired entries are removed under the lock and run after it is
                            // released. The index only advances when an entry is kept, so a
                            // removal never skips the next entry.
                            for (int i = 0; i < this.afterTasks.size(); ) {
                                AfterRunnable after = this.afterTasks.get(i);
                                if (after.delay < 0) {
                                    this.afterTasks.remove(i);
                                } else {
                                    i++;
                                }
                            }
                        }
                        // Entries that expire on the same pass run in the order they were added.
                        for (Runnable expiredRun : expired) {
                            try {
                                expiredRun.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            running = false;
        }

        @Override
        public void start() {
            // Starts parked, so a thread with nothing queued sleeps at once instead of polling.
            this.mStop = true;
            super.start();
        }

        /**
         * Acts only when the thread is parked: it clears mStop and, once run() has started,
         * interrupts the long sleep. Otherwise the polling loop picks up new entries by itself.
         */
        public synchronized void wakeup() {
            if (this.mStop) {
                this.mStop = false;
                if (this.running) {
                    this.interrupt();
                }
            }
        }

        public CFThread() {
            super();
            this.tasks = new ArrayList<>();
            this.afterTasks = new ArrayList<>();
        }
    }


    /**
     * Pairs a task with its remaining delay in seconds, which run() lowers by 0.01 per pass; as an
     * inner class it needs a ZYAsynTask instance, as in queueAfterTask.
     */
    public class AfterRunnable {
        public float delay;
        public Runnable runnable;

        public AfterRunnable(Runnable run, float delay) {
            this.runnable = run;
            this.delay = delay;
        }
    }

    private CFThread mThread = null;

    private ZYAsynTask() {
        super();
        mThread = new CFThread();
        mThread.start();
    }

    /**
     * exit() only signals the thread; destroy returns without waiting for the thread to finish.
     */
    private void destroy() {
        mThread.exit();
        mThread = null;
    }

    /**
     * After close() has cleared the field, this creates a new instance and with it a new started
     * worker.
     */
    public static ZYAsynTask shareInstance() {
        if (shareConvertInstance == null) {
            shareConvertInstance = new ZYAsynTask();
        }
        return shareConvertInstance;
    }

    public static void close() {
        if (shareConvertInstance != null) {
            shareConvertInstance.destroy();
            shareConvertInstance = null;
        }
    }

    public static void addTask(Runnable run) {
        shareInstance().queueTask(run);
    }

    public static void dispatchAfter(Runnable run, float delay) {
        shareInstance().queueAfterTask(run, delay);
    }

    /**
     * Null runnables are ignored, and once destroy() has cleared mThread nothing is queued.
     */
    private void queueAfterTask(Runnable runnable, float delay) {
        if (runnable == null) {
            return;
        }
        AfterRunnable after = new AfterRunnable(runnable, delay);
        if (mThread != null) {
            mThread.addAfterTask(after);
        }
    }

    private void queueTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (mThread != null) {
            mThread.addTask(runnable);
        }
    }
}
