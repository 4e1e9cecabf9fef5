/*
 * Holds one shared set of executors for the whole process. Disk work runs one task at a time in
 * the order submitted, network work runs on up to three threads, and mainThread posts to the main
 * looper. Several getters return the same executor under different names, and get returns the
 * context held by AppContextHolder.
 */
package com.dorratec.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appcontext.AppContextHolder;

/**
 * The app's shared executors: one thread for disk work, a pool for network work, and the main
 * thread.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    /**
     * A single thread means disk tasks never overlap and run in the order they were queued.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts even when already on the main thread, so the command runs later rather than
            // inline.
            handler.post(command);
        }
    };

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext getThreadPool() {
        return INSTANCE;
    }

    public static Context get() {
        return AppContextHolder.getInstance().getContext();
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor getExecutor() {
        return diskIO;
    }

    public Executor executor() {
        return diskIO;
    }

    public Executor getIoExecutor() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor getMainExecutor() {
        return mainThread;
    }
}
