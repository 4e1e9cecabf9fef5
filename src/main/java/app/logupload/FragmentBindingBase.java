package app.logupload;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date helpers for log uploads. A log file is named by the start of its day in milliseconds,
 * possibly followed by a suffix such as ".copy".
 */
public class FragmentBindingBase {

    /**
     * The day sent with an upload as "fileDate".
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Returns the time in the leading digits of a file name, or 0 when it starts with none.
     */
    public static long parseTime(String fileName) {
        if (fileName == null) {
            return 0;
        }
        int end = 0;
        while (end < fileName.length() && Character.isDigit(fileName.charAt(end))) {
            end++;
        }
        try {
            return end == 0 ? 0 : Long.parseLong(fileName.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
