package com.dorratec.renderengine.engine;

/**
 * Which of a render engine's effects are drawn: by default the selected one.
 */
public enum RenderMode {
    RENDER_SELECT_EFFECT
}
