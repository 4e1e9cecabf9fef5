package com.dorratec.device.internal;

import android.util.Log;

/**
 * Debug log of the device layer. With arguments, the message is a String.format pattern.
 */
public class Logger {
    static final String TAG = "Device";

    public static void log(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
