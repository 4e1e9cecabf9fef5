/*
 * Two-value mode flag in which each constant carries a fixed int code: AUTO_MODE is 0 and OFF is
 * 1.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.Keep;

@Keep
public enum AutoMode {
    AUTO_MODE(0),

    OFF(1);

    public final int code;

    AutoMode(int code) {
        this.code = code;
    }
}
