package com.dorratec.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the servers' "yyyy-MM-dd HH:mm:ss" times and formats times, dates and durations.
 */
public class TimeUtils {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time in the phone's zone; 0 when empty or bad. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) return 0L;
        for (String pattern : new String[]{DATE_TIME, DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time.trim()).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0L;
    }

    public static long toTimestamp(String time) {
        return parseTime(time);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format(millis, DATE_TIME);
    }

    public static String toDateString(long millis) {
        return format(millis, DATE);
    }

    public static String getTodayDate() {
        return toDateString(System.currentTimeMillis());
    }

    /** The date of a server time, or "" when the time can't be read. */
    public static String formatDate(Context context, String time) {
        long millis = parseTime(time);
        return millis == 0L ? "" : toDateString(millis);
    }

    /** Seconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0L, seconds);
        if (s >= 3600) return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Parses a time given in UTC; 0 when empty or bad. */
    static long parseUtc(String time) {
        if (TextUtils.isEmpty(time)) return 0L;
        SimpleDateFormat f = new SimpleDateFormat(DATE_TIME, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
