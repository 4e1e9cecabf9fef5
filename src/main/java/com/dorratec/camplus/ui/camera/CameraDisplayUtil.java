package com.dorratec.camplus.ui.camera;

import android.graphics.Color;

import java.util.Locale;

/**
 * Text and colours of the camera screen's status and analysis views.
 */
public class CameraDisplayUtil {

    /** One curve for the luminance views. */
    public static final int[] GRAY_WAVE_COLORS = {Color.WHITE};

    /** One curve per channel, in R, G, B order. */
    public static final int[] RGB_WAVE_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /** The time recorded, as HH:mm:ss; zero while not recording or before the first tick. */
    public static String formatRecordTime(Boolean recording, Long timeMs) {
        if (recording == null || !recording || timeMs == null) {
            return formatSeconds(0);
        }
        return formatSeconds(timeMs / 1000);
    }

    /** The recording time the free storage allows, as HH:mm:ss. */
    public static String formatMinutes(Integer minutes) {
        return formatSeconds(minutes == null ? 0 : minutes * 60L);
    }

    private static String formatSeconds(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
