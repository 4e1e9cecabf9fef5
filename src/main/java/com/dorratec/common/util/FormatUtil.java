package com.dorratec.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats byte counts for people.
 */
public class FormatUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Bytes in the largest unit (1024 steps) that keeps the number at least 1, e.g. "1.5MB". */
    public static String formatSize(long bytes, int decimals) {
        double value = Math.max(0L, bytes);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(unit == 0 ? 0 : decimals, RoundingMode.HALF_UP);
        return rounded.toPlainString() + UNITS[unit];
    }
}
