package com.dorratec.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Delayed, repeating and countdown tasks on the main thread. A task bound to a lifecycle owner
 * is cancelled when the owner is destroyed.
 */
public class TaskUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Something to run once. */
    public interface Action {
        void run();
    }

    /** Something to run once, for callers that name it as a timer callback. */
    public interface TimerCallback2 {
        void run();
    }

    /** Receives each tick's value, then the end of a finite timer. */
    public interface TimerCallback {
        default void onTick(Long value) {
            onNext(value);
        }

        default void onNext(Long value) {
        }

        void onComplete();
    }

    /** The callback of a timer bound to a lifecycle. */
    public interface Callback extends TimerCallback {
        default void onSubscribe(io.reactivex.disposables.Disposable d) {
        }

        default void onError(Throwable e) {
        }
    }

    /** A scheduled task; cancel stops it before its next tick. */
    public static class CountDownTask implements Runnable, LifecycleEventObserver {
        private final long period;
        private final long ticks;
        private final long first;
        private final long step;
        private final TimerCallback callback;
        private final Runnable action;
        private LifecycleOwner owner;
        private long index;
        private boolean cancelled;
        private boolean finished;

        CountDownTask(long period, long ticks, long first, long step, TimerCallback callback, Runnable action) {
            this.period = period;
            this.ticks = ticks;
            this.first = first;
            this.step = step;
            this.callback = callback;
            this.action = action;
        }

        @Override
        public void run() {
            if (cancelled) return;
            if (action != null) {
                finished = true;
                release();
                action.run();
                return;
            }
            if (ticks >= 0 && index >= ticks) {
                finished = true;
                release();
                callback.onComplete();
                return;
            }
            long value = first + step * index;
            index++;
            // The next tick is posted first, so a callback that cancels the task stops it.
            MAIN.postDelayed(this, period);
            callback.onTick(value);
        }

        /** True once the task has run its course or was cancelled. */
        public boolean isFinished() {
            return finished || cancelled;
        }

        public boolean isDone() {
            return isFinished();
        }

        public void cancel() {
            cancelled = true;
            MAIN.removeCallbacks(this);
            release();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) cancel();
        }

        CountDownTask start(long delay, LifecycleOwner lifecycleOwner) {
            if (lifecycleOwner != null) {
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    cancelled = true;
                    return this;
                }
                owner = lifecycleOwner;
                owner.getLifecycle().addObserver(this);
            }
            MAIN.postDelayed(this, Math.max(0L, delay));
            return this;
        }

        private void release() {
            if (owner != null) {
                LifecycleOwner o = owner;
                owner = null;
                MAIN.post(() -> o.getLifecycle().removeObserver(this));
            }
        }
    }

    private static CountDownTask once(long delay, LifecycleOwner owner, Runnable action) {
        return new CountDownTask(0L, 0L, 0L, 0L, null, action).start(delay, owner);
    }

    public static CountDownTask runDelayed(long delay, Action action) {
        return once(delay, null, action::run);
    }

    public static CountDownTask runDelayed(long delay, LifecycleOwner owner, Action action) {
        return once(delay, owner, action::run);
    }

    public static CountDownTask postDelayed(long delay, LifecycleOwner owner, Action action) {
        return once(delay, owner, action::run);
    }

    public static CountDownTask delay(long delay, LifecycleOwner owner, Action action) {
        return once(delay, owner, action::run);
    }

    public static CountDownTask scheduleDelayed(long delay, Action action) {
        return once(delay, null, action::run);
    }

    public static CountDownTask startTimer(long delay, Action action) {
        return once(delay, null, action::run);
    }

    public static CountDownTask startCountDown(long timeout, TimerCallback2 action) {
        return once(timeout, null, action::run);
    }

    public static CountDownTask startCountDown(long timeout, LifecycleOwner owner, Action action) {
        return once(timeout, owner, action::run);
    }

    /** Ticks forever with the values 0, 1, 2...; only cancel stops it. */
    public static CountDownTask schedule(long delay, long period, TimerCallback callback) {
        return new CountDownTask(period, -1L, 0L, 1L, callback, null).start(delay, null);
    }

    /** Ticks count times with the values 0 .. count - 1, then completes one period later. */
    public static CountDownTask interval(long delay, long period, int count, TimerCallback callback) {
        return new CountDownTask(period, count, 0L, 1L, callback, null).start(delay, null);
    }

    /** Ticks count times with the ticks left, count .. 1, then completes one period later. */
    public static CountDownTask interval(long delay, long period, int count, LifecycleOwner owner, Callback callback) {
        return new CountDownTask(period, count, count, -1L, callback, null).start(delay, owner);
    }

    /** Counts down: ticks with the ticks left, count .. 1, then completes one period later. */
    public static CountDownTask scheduleCountDown(long delay, long period, long count, TimerCallback callback) {
        return new CountDownTask(period, count, count, -1L, callback, null).start(delay, null);
    }

    public static CountDownTask countdown(long delay, long period, long count, LifecycleOwner owner, TimerCallback callback) {
        return new CountDownTask(period, count, count, -1L, callback, null).start(delay, owner);
    }

    public static void cancel(CountDownTask task) {
        if (task != null) task.cancel();
    }

    public static void cancelTask(CountDownTask task) {
        cancel(task);
    }

    public static void cancelCountDown(CountDownTask task) {
        cancel(task);
    }

    public static void cancelTimer(CountDownTask task) {
        cancel(task);
    }

    public static void dispose(CountDownTask task) {
        cancel(task);
    }
}
