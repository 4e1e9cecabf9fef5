package com.dorratec.renderengine.business.display.record;

/**
 * Orientation of a recording.
 */
public enum Direction {
    PORTRAIT,
    LANDSCAPE
}
