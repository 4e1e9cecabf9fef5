package common;

import android.util.Size;

/**
 * Shared constants.
 */
public class Constants {

    /** 1080p, 1920 x 1080. */
    public static final Size SIZE_FULL_HD = new Size(1920, 1080);
}
