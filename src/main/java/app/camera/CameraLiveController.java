package app.camera;

import android.content.Context;

import video.CameraLiveBase;

import v4.CameraOptions;

public class CameraLiveController extends CameraLiveBase {
    public CameraLiveController(Context context, CameraOptions cameraOptions) {
        super(context, cameraOptions, false);
        // Created only after super() returns, since it takes this controller; it is stored in
        // parameter before applyParameter runs.
        applyParameter(parameter = new Camera2LiveParameters(this, cameraOptions));
    }
}
