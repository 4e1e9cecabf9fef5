package app.camera;

import android.content.Context;

import livecamera.CameraLiveBase;

import v4.CameraOptions;

public class CameraLiveController extends CameraLiveBase {
    public CameraLiveController(Context context, CameraOptions cameraOptions) {
        super(context, cameraOptions, false);
        // Created only after super() returns, since it takes this controller; it is stored in
        // liveParameters before applyParameters runs.
        applyParameters(liveParameters = new Camera2LiveParameters(this, cameraOptions));
    }
}
