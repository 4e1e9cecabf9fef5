package com.dorratec.common.util;

/**
 * Shows a server time, given in UTC as "yyyy-MM-dd HH:mm:ss", in the phone's time zone.
 */
public class Times {

    /** The local date of a UTC time; the text as it is when it can't be read. */
    public static String getTimeZoneDescribe(String utcTime) {
        long millis = TimeUtils.parseUtc(utcTime);
        return millis == 0L ? String.valueOf(utcTime) : TimeUtils.toDateString(millis);
    }

    /** The local date and time, to the second, of a UTC time; "" when it can't be read. */
    public static String getTimeZoneDesSecond(String utcTime) {
        long millis = TimeUtils.parseUtc(utcTime);
        return millis == 0L ? "" : TimeUtils.formatTime(millis);
    }
}
