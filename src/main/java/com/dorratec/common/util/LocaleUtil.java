package com.dorratec.common.util;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's current language as the servers and the local tables name it: language and
 * country, lower case, joined by '_' (e.g. "zh_cn", "en_us"), or the language alone.
 */
public class LocaleUtil {

    private static Locale locale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static String getLanguage() {
        Locale locale = locale();
        String name = TextUtils.isEmpty(locale.getCountry())
                ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
        return name.toLowerCase(Locale.ROOT);
    }

    public static String getLanguageTag() {
        return getLanguage();
    }

    public static String getLocaleName() {
        return getLanguage();
    }

    public static String getLocale() {
        return getLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getCurrentLanguage() {
        return getLanguage();
    }
}
