/*
 * Mirror directions keyed by int codes 0 to 3, with a tolerant lookup from code and a cyclic step
 * to the next direction.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.NonNull;

import java.util.Objects;

public enum Mirror {
    DIRECTION_NONE(0),
    DIRECTION_UP_DOWN(1),
    DIRECTION_LEFT_RIGHT(2),
    DIRECTION_UP_DOWN_LEFT_RIGHT(3);

    int code;

    Mirror(int code) {
        this.code = code;
    }

    public static Mirror[] getAll() {
        return new Mirror[]{
                DIRECTION_NONE,
                DIRECTION_UP_DOWN,
                DIRECTION_LEFT_RIGHT,
                DIRECTION_UP_DOWN_LEFT_RIGHT,
        };
    }

    /**
     * Checks each code in turn. Any code outside 0 to 3, for example 7, falls back to
     * DIRECTION_NONE rather than failing.
     */
    public static Mirror get(int code) {
        if (DIRECTION_NONE.getCode() == code) {
            return Mirror.DIRECTION_NONE;
        }
        if (DIRECTION_UP_DOWN.getCode() == code) {
            return Mirror.DIRECTION_UP_DOWN;
        }
        if (DIRECTION_LEFT_RIGHT.getCode() == code) {
            return Mirror.DIRECTION_LEFT_RIGHT;
        }
        if (DIRECTION_UP_DOWN_LEFT_RIGHT.getCode() == code) {
            return Mirror.DIRECTION_UP_DOWN_LEFT_RIGHT;
        }

        return Mirror.DIRECTION_NONE;
    }

    /**
     * Steps through values() in declaration order and wraps around: NONE to UP_DOWN, then
     * LEFT_RIGHT, then UP_DOWN_LEFT_RIGHT, then back to NONE.
     */
    @NonNull
    public static Mirror next(Mirror model) {

        Mirror[] mirrors = Mirror.values();
        Mirror nextMirror = null;

        // The loop runs to the end without breaking, but only one element can equal model, so the
        // result is the same.
        for (int i = 0; i < mirrors.length; i++) {
            if (mirrors[i] == model) {
                if (i == mirrors.length - 1) {
                    nextMirror = mirrors[0];
                } else {
                    nextMirror = mirrors[i + 1];
                }
            }
        }
        // A null argument matches nothing and leaves nextMirror null, so this throws
        // NullPointerException.
        return Objects.requireNonNull(nextMirror);
    }

    public int getCode() {
        return code;
    }
}
