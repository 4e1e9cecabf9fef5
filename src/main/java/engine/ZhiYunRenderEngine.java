package engine;

import com.dorratec.renderengine.engine.BaseRenderEngine;

/**
 * The app's own render engine: hosts the GPU effects and follows the device orientation unless one
 * is forced.
 */
public class ZhiYunRenderEngine extends BaseRenderEngine {
    @Override
    public void onOrientationChanged(int orientation) {
        deviceOrientation = forcedOrientation >= 0 ? forcedOrientation : orientation;
    }
}
