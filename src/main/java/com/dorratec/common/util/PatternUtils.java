package com.dorratec.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers and email addresses, and removal of unwanted characters.
 */
public class PatternUtils {

    /** An international phone number without its country code: 5 to 15 digits. */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static Pattern compile(String regex) {
        return Pattern.compile(regex);
    }

    /** The input with every match of the pattern removed. */
    public static String filter(String input, Pattern pattern) {
        return input == null ? "" : pattern.matcher(input).replaceAll("");
    }

    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    public static boolean isValidPhone(String text) {
        return isPhone(text);
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }
}
