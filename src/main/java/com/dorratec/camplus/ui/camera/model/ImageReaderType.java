/*
 * Kinds of image-analysis overlay, each tied to an int code, with a lookup from code back to
 * constant.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.Nullable;

public enum ImageReaderType {
    HISTOGRAM(0),
    RGB_HISTOGRAM(1),
    OSCILLOSCOPE(2),
    RGB_OSCILLOSCOPE(3),
    VECTER_OSCILLOSCOPE(4);

    /**
     * Codes 0 to 4 match declaration order. They are what getValue searches on.
     */
    int mCode;

    ImageReaderType(int code) {
        this.mCode = code;
    }

    public static ImageReaderType[] getAll() {

        return new ImageReaderType[]{
                HISTOGRAM,
                RGB_HISTOGRAM,
                OSCILLOSCOPE,
                RGB_OSCILLOSCOPE,
                VECTER_OSCILLOSCOPE
        };
    }

    /**
     * Linear scan over values() that returns the first constant whose code equals the argument.
     * For example, 2 gives OSCILLOSCOPE, while an unknown code such as 5 or -1 gives null, so
     * callers must null-check.
     */
    @Nullable
    public static ImageReaderType getValue(int code) {
        for (ImageReaderType selectorMode :
                ImageReaderType.values()) {
            if (selectorMode.getCode() == code) {
                return selectorMode;
            }
        }
        return null;
    }

    public int getCode() {
        return mCode;
    }

}
