package app.camera.slowmotion;

import android.content.Context;

import v4.CameraOptions;
import video.CameraLiveBase;

/**
 * Slow motion: video captured at a high rate, which always needs a constrained high-speed session.
 */
public class SlowMotionCamera extends CameraLiveBase {

    public SlowMotionCamera(Context context, CameraOptions options) {
        super(context, options, true);
    }

    @Override
    public boolean isNormalSession() {
        return false;
    }
}
