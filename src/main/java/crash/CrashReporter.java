package crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Keeps crash and error reports as text files under files/crash. After {@link #init}, uncaught
 * exceptions are written there before the previous handler runs; {@link #report} writes one for
 * an error the app caught itself.
 */
public final class CrashReporter {
    private static volatile File directory;
    private static volatile boolean enabled;

    private CrashReporter() {
    }

    public static void init(Context context, boolean enabled) {
        CrashReporter.directory = new File(context.getFilesDir(), "crash");
        CrashReporter.enabled = enabled;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            report(throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void report(Throwable throwable) {
        File dir = directory;
        if (!enabled || dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            throwable.printStackTrace(writer);
        } catch (IOException ignored) {
            // a report that can't be written is dropped
        }
    }
}
