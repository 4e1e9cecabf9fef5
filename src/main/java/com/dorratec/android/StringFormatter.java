package com.dorratec.android;

/**
 * Builds log text.
 */
public class StringFormatter {

    /** The text followed by the value ("null" for none). */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
