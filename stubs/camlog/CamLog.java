// Stand-in for the camera log library's logger (minified as jd.h_2 in the first commit).
package camlog;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends entries to logcat (when enabled) and to every printer in {@link #printers()}. A logger made
 * by {@link #tag(String)} shares its parent's printers and settings and logs under that tag;
 * otherwise the tag is the calling class, skipping the classes in {@link #ignoredClasses()}.
 */
public class CamLog {
    private final CamLog root;
    private final String fixedTag;
    private final List<LogPrinter> printers = new CopyOnWriteArrayList<>();
    private final List<String> ignoredClasses = new CopyOnWriteArrayList<>();
    private volatile boolean logcat = true;
    private volatile boolean enabled = true;
    private volatile String defaultTag;

    public CamLog() {
        this(null, null);
    }

    private CamLog(CamLog root, String tag) {
        this.root = root;
        this.fixedTag = tag;
    }

    private CamLog root() {
        return root == null ? this : root;
    }

    public List<LogPrinter> printers() {
        return root().printers;
    }

    public List<String> ignoredClasses() {
        return root().ignoredClasses;
    }

    public void setLogcatEnabled(boolean logcat) {
        root().logcat = logcat;
    }

    public void setEnabled(boolean enabled) {
        root().enabled = enabled;
    }

    /** Tag used when no calling class is found. */
    public void setDefaultTag(String tag) {
        root().defaultTag = tag;
    }

    public CamLog tag(String tag) {
        return new CamLog(root(), tag);
    }

    public void v(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void v(Throwable e) {
        log(Log.VERBOSE, Log.getStackTraceString(e));
    }

    public void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void d(Throwable e) {
        log(Log.DEBUG, Log.getStackTraceString(e));
    }

    public void w(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void e(Throwable e) {
        log(Log.ERROR, Log.getStackTraceString(e));
    }

    private void log(int priority, String message, Object... args) {
        CamLog root = root();
        if (!root.enabled) {
            return;
        }
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        String tag = fixedTag != null ? fixedTag : callerTag(root);
        if (root.logcat) {
            Log.println(priority, tag, text);
        }
        for (LogPrinter printer : root.printers) {
            printer.print(priority, tag, text);
        }
    }

    private static String callerTag(CamLog root) {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(CamLog.class.getName()) && !root.ignoredClasses.contains(name)) {
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        return root.defaultTag;
    }
}
