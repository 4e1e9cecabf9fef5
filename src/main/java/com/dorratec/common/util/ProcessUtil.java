package com.dorratec.common.util;

import android.app.Application;
import android.content.Context;

/**
 * The name of the process the code runs in.
 */
public class ProcessUtil {

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }
}
