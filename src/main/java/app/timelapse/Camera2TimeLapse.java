/*
 * A time-lapse camera built on CameraLiveBase, whose constructor installs a TimeLapseParameter
 * made from this camera and its options.
 */
package app.timelapse;

import android.content.Context;

import video.CameraLiveBase;

import v4.CameraOptions;

public class Camera2TimeLapse extends CameraLiveBase {

    public Camera2TimeLapse(Context context, CameraOptions options) {
        super(context, options, false);
        parameter = new TimeLapseParameter(this, options);
        applyParameter(parameter);
    }
}
