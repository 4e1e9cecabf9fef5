package com.dorratec.common.util;

import app.config2.BuildConfig;

/**
 * Tells whether the app was built for a given distribution channel (its build flavor).
 */
public class ProtocolMessage {

    public static boolean matches(String channel) {
        return BuildConfig.flavor.equals(channel);
    }
}
