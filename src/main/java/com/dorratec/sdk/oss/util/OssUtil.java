package com.dorratec.sdk.oss.util;

import java.util.Locale;

public class OssUtil {

    /**
     * A name unique enough per upload: the time in millis and the random number, then the
     * extension (with its dot), e.g. "1700000000000_42.jpg".
     */
    public static String generateOssFileName(String extension, int random) {
        return String.format(Locale.ROOT, "%d_%d%s", System.currentTimeMillis(), random & Integer.MAX_VALUE, extension);
    }
}
