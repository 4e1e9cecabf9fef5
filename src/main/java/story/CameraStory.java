package story;

import android.content.Context;

import v4.CameraOptions;
import video.CameraLiveBase;

/**
 * The story mode: video recorded along a template (the options' story template).
 */
public class CameraStory extends CameraLiveBase {

    public CameraStory(Context context, CameraOptions options) {
        super(context, options, true);
    }
}
