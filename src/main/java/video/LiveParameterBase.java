package video;

import android.util.Size;

import app.camera.camera2.CameraSettings;
import app.camera.preview.PreviewSize;
import v4.CameraOptions;

/**
 * The settings a video mode runs with, tied to the mode that records with them.
 */
public class LiveParameterBase extends CameraSettings {

    public final CameraLiveBase camera;

    public LiveParameterBase(CameraLiveBase camera, CameraOptions options) {
        super(options);
        this.camera = camera;
    }

    /** A video mode previews at the size it records. */
    @Override
    public PreviewSize getPreviewSize() {
        PreviewSize previewSize = super.getPreviewSize();
        Size recordSize = getRecordFpsSize().get().getSize();
        if (recordSize != null && !recordSize.equals(previewSize.get())) {
            previewSize.set(recordSize);
        }
        return previewSize;
    }
}
