/*
 * Shows short toasts from any thread. Each public call drops empty or null text, then hands the
 * work to runOnMain, which runs it at once on the main thread or posts it there otherwise. Toasts
 * use the context from AppContextHolder, so no activity is needed.
 */
package com.dorratec.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import appcontext.AppContextHolder;

/**
 * Shows short toasts with the application context, from any thread.
 */
public class ToastUtil {

    /**
     * Created once when the class loads; anything posted to it runs on the main thread's queue.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) return;
        runOnMain(() -> Toast.makeText(context(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String text) {
        show(text);
    }

    /** Shows the text turned by the given number of quarter turns, for a rotated screen. */
    public static void showRotated(String text, int quarterTurns) {
        if (TextUtils.isEmpty(text)) return;
        runOnMain(() -> {
            Context context = context();
            TextView view = new TextView(context);
            view.setText(text);
            // Each quarter turn adds 90 degrees to the text view, so 1 gives 90 and 3 gives 270.
            view.setRotation(quarterTurns * 90f);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    private static void runOnMain(Runnable action) {
        // Comparing loopers tells whether the caller is already on the main thread; if so, the
        // toast shows synchronously instead of waiting for the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else MAIN.post(action);
    }
}
