package com.dorratec.renderengine.engine.faceunity;

import com.dorratec.renderengine.engine.BaseRenderEngine;

import camera.params.ParamSet;

/**
 * The beauty engine slot. It hosts effects like any engine; a forced orientation wins over the
 * sensor's.
 */
public class FaceUnityEngine extends BaseRenderEngine {
    /** The beauty strengths it draws with, 0 to 1, by CameraConfig.Beauty name. */
    public final ParamSet params = new ParamSet();

    @Override
    public void onOrientationChanged(int orientation) {
        deviceOrientation = forcedOrientation >= 0 ? forcedOrientation : orientation;
    }
}
