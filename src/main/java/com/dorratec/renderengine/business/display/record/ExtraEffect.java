package com.dorratec.renderengine.business.display.record;

/**
 * Effect applied to recorded frames on top of the preview effects.
 */
public enum ExtraEffect {
    LUT
}
