package com.dorratec.renderengine.engine.faceunity;

import com.dorratec.renderengine.engine.BaseRenderEngine;

/**
 * The beauty engine slot. It hosts effects like any engine; a forced orientation wins over the
 * sensor's.
 */
public class FaceUnityEngine extends BaseRenderEngine {
    @Override
    public void onOrientationChanged(int orientation) {
        deviceOrientation = forcedOrientation >= 0 ? forcedOrientation : orientation;
    }
}
