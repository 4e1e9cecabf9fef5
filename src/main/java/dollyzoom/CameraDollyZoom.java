package dollyzoom;

import android.content.Context;

import v4.CameraOptions;
import video.CameraLiveBase;

/**
 * The dolly zoom mode: video whose zoom the gimbal's movement drives.
 */
public class CameraDollyZoom extends CameraLiveBase {

    public CameraDollyZoom(Context context, CameraOptions options) {
        super(context, options, true);
    }
}
