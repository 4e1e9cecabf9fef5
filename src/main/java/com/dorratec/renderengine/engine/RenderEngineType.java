package com.dorratec.renderengine.engine;

/**
 * Names the engine a DisplayRender applies when only one is selected.
 */
public enum RenderEngineType {
    FACE_UNITY_ENGINE,
    ZHI_YUN_ENGINE
}
