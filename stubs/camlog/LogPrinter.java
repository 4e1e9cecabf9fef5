// Stand-in for the camera log library's output base (an entry of the logger's printer list).
package camlog;

/**
 * One output of a {@link CamLog}: filters an entry by tag, formats it and writes it.
 */
public abstract class LogPrinter {
    public TagFilter filter;
    public LogFormat formatter;

    public void setFormatter(LogFormat formatter) {
        this.formatter = formatter;
    }

    public void print(int priority, String tag, String message) {
        if (filter != null && !filter.accepts(tag)) {
            return;
        }
        LogFormat format = formatter;
        write(format != null
                ? format.format(priority, tag, message, null, null, Thread.currentThread().getName(), null)
                : tag + ": " + message + "\n");
    }

    public abstract void write(String text);
}
