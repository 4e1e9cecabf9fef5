/*
 * Colours for the monochrome overlay. Each constant holds an ARGB colour int, and the enum offers
 * a lookup from colour and a cyclic next.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Objects;

public enum MonochromeModel {

    RED(0xFFFF0000),
    GREEN(0xFF01CC23),
    BLUE(0xFF0116FF),
    GRAY(0xFF989898);

    @ColorInt
    private final int color;

    MonochromeModel(@ColorInt int color) {
        this.color = color;
    }

    public static MonochromeModel[] getAll() {
        return new MonochromeModel[]{
                RED,
                GREEN,
                BLUE,
                GRAY
        };
    }

    /**
     * Exact int comparison against the four colours. Any colour not among them maps to RED.
     */
    public static MonochromeModel get(@ColorInt int color) {
        if (RED.getColor() == color) {
            return RED;
        }
        if (GREEN.getColor() == color) {
            return GREEN;
        }
        if (BLUE.getColor() == color) {
            return BLUE;
        }
        if (GRAY.getColor() == color) {
            return GRAY;
        }

        return RED;
    }

    /**
     * Cycles in declaration order, RED to GREEN to BLUE to GRAY, then back to RED.
     */
    @NonNull
    public static MonochromeModel next(@NonNull MonochromeModel monochromeModel) {
        MonochromeModel[] values = MonochromeModel.values();
        MonochromeModel nextMode = null;
        for (int i = 0; i < values.length; i++) {
            if (monochromeModel == values[i]) {
                if (i == values.length - 1) {
                    nextMode = values[0];
                } else {
                    nextMode = values[i + 1];
                }
                // Stops at the first match. The constants are distinct, so there is only one.
                break;
            }

        }

        // A null argument matches nothing, so this throws NullPointerException instead of
        // returning null.
        return Objects.requireNonNull(nextMode);
    }

    public int getColor() {
        return color;
    }
}
