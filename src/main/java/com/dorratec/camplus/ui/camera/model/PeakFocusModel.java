/*
 * Colours for focus peaking. Two lookups from a colour int exist, and they differ in which
 * constants they check and what they return for an unknown colour.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.ColorInt;

import java.util.Arrays;

public enum PeakFocusModel {
    WHITE(0xFFFFFFFF),
    RED(0xFFFF0000),
    GREEN(0xFF01CC23),
    BLUE(0xFF0116FF);

    @ColorInt
    private final int color;

    PeakFocusModel(@ColorInt int color) {
        this.color = color;
    }

    public static PeakFocusModel[] getAll() {
        return new PeakFocusModel[]{
                WHITE,
                RED,
                GREEN,
                BLUE
        };
    }

    /**
     * Exact int equality between the given colour and the model's colour.
     */
    public static boolean matchesColor(int color, PeakFocusModel model) {
        return model.color == color;
    }

    /**
     * Checks only RED, GREEN and BLUE. WHITE's own colour and any unmatched colour both reach the
     * final return.
     */
    public static PeakFocusModel get(@ColorInt int color) {
        if (RED.getColor() == color) {
            return RED;
        }
        if (GREEN.getColor() == color) {
            return GREEN;
        }
        if (BLUE.getColor() == color) {
            return BLUE;
        }

        // WHITE is also the fallback for unknown colors
        return WHITE;
    }

    /**
     * Checks all four constants. The colours are distinct, so at most one matches and findAny is
     * deterministic here. An unknown colour yields GREEN, whereas get yields WHITE for the same
     * input.
     */
    public static PeakFocusModel getPeakFocusModelByValue(int color) {
        return Arrays.stream(PeakFocusModel.values())
                .filter(peakFocusModel -> matchesColor(color, peakFocusModel))
                .findAny()
                .orElse(GREEN);
    }

    public int getColor() {
        return color;
    }
}
