// Stand-in for the camera log library's line formatter (minified as jd.b in the first commit).
package camlog;

/**
 * Turns one entry into the text a printer writes.
 */
public interface LogFormat {

    /**
     * @param priority  android.util.Log level
     * @param tag       tag the entry was logged under
     * @param message   message text
     * @param level     level name, may be null
     * @param tagColumn text for the tag column, null to build it from tag
     * @param thread    thread name, may be null
     * @param line      source line, may be null
     */
    String format(int priority, String tag, String message, String level, String tagColumn, String thread, Integer line);
}
