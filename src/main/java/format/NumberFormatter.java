package format;

import java.util.Locale;

/**
 * Text of a version number. Versions are read as hundredths (VERSION_R / 100), so two decimals
 * show them whole: 1.7 gives "1.70".
 */
public class NumberFormatter {

    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
