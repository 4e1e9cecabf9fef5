/*
 * Global RxJava error consumer that unwraps undeliverable errors to their cause and silently drops
 * BLE, I/O, interrupt, timeout and illegal-state errors. Any other error goes to the default
 * uncaught-exception handler, and one shared instance is exposed.
 */
package app.config2;

import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Consumer;
import functions.ConsumerAction;

public final class RxErrorHandler implements Consumer<Throwable> {

    public static final RxErrorHandler INSTANCE = new RxErrorHandler();

    @Override
    public void accept(Throwable e) throws Exception {
        if (e instanceof UndeliverableException) {
            // RxJava wraps errors that had no subscriber to receive them, so the checks below test
            // the real cause. If that cause is null, e becomes null and the final null check skips
            // forwarding.
            e = e.getCause();
        }

        if (e instanceof BleException) {
            return;
        }

        // Each instanceof test also matches subclasses, so any IOException subtype is dropped here
        // too.
        if (e instanceof IOException) {
            return;
        }
        if (e instanceof InterruptedException) {
            return;
        }
        if (e instanceof TimeoutException) {
            return;
        }
        if (e instanceof IllegalStateException) {
            return;
        }

        // Anything not ignored above goes to the default uncaught-exception handler
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null && e != null) {
            Thread currentThread = Thread.currentThread();
            handler.uncaughtException(currentThread, e);
        }
    }
}
