// Stand-in for the camera log library's file output (minified as md.c_2 in the first commit).
package camlog;

import android.os.Handler;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends each entry to a file, on the thread of the given handler.
 */
public class FilePrinter extends LogPrinter {
    public final Handler handler;
    public final String path;

    public FilePrinter(Handler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void write(String text) {
        handler.post(() -> {
            try (FileWriter writer = new FileWriter(path, true)) {
                writer.write(text);
            } catch (IOException ignored) {
                // a log line that can't be written is dropped
            }
        });
    }
}
