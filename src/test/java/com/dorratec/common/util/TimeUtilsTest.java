package com.dorratec.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    /** Album items show their video length as mm:ss, or h:mm:ss from an hour on. */
    @Test
    public void durationsShowMinutesAndSecondsAndHoursWhenLong() {
        assertEquals("00:00", TimeUtils.formatDuration(0));
        assertEquals("01:05", TimeUtils.formatDuration(65));
        assertEquals("1:02:05", TimeUtils.formatDuration(3725));
    }

    /** Ad windows come as server times; a bad or empty time means no limit (0). */
    @Test
    public void serverTimesParseBackToWhatWasFormatted() {
        long t = TimeUtils.parseTime("2026-03-04 05:06:07");
        assertEquals("2026-03-04 05:06:07", TimeUtils.formatTime(t));
        assertEquals(0L, TimeUtils.parseTime(""));
        assertEquals(0L, TimeUtils.parseTime("not a time"));
    }
}
