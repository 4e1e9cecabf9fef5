package app.camera.preview;

import android.graphics.Rect;

import java.util.List;

import control.ControlBase;

/**
 * The faces the camera found in the last preview frame, in preview coordinates. Detection runs
 * only while enabled.
 */
public class FaceDetect extends ControlBase<List<FaceDetect.DetectedFace>> {

    public static class DetectedFace {
        public final int id;
        public final Rect bounds;

        public DetectedFace(int id, Rect bounds) {
            this.id = id;
            this.bounds = new Rect(bounds);
        }

        public Rect getBounds() {
            return bounds;
        }
    }
}
