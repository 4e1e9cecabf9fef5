// Stand-in for the camera log library's collecting output (minified as md.a_2 in the first commit).
package camlog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the formatted entries in memory.
 */
public class MemoryPrinter extends LogPrinter {
    public final List<String> lines = new ArrayList<>();

    @Override
    public synchronized void write(String text) {
        lines.add(text);
    }
}
