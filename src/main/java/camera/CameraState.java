package camera;

import android.util.Size;
import android.view.Surface;

import com.dorratec.camera.parameter.photo.PhotoStatus;

import java.util.List;

import app.camera.camera2.Camera2Base;
import app.camera.camera2.CameraSettings;
import control.ControlBase;
import photo.PhotoMetadata;
import photo.PhotoParameter;
import photo.PhotoSettings;
import v4.CameraOptions;

/**
 * The settings one photo-side mode runs with: the session's options, the surfaces it captures
 * into and how it picks its preview size.
 */
public abstract class CameraState extends CameraSettings {

    /** The photo parts of the state. */
    public static class Params {
        public final PhotoParameter photoParameter = new PhotoParameter();
        public final PhotoSettings photoSettings = new PhotoSettings();
        public final PhotoMetadata photoMetadata = new PhotoMetadata();
        public final PhotoStatus photoStatus = new PhotoStatus();

        public PhotoParameter getPhotoParameter() { return photoParameter; }
        public PhotoSettings getPhotoSettings() { return photoSettings; }
        public PhotoMetadata getPhotoMetadata() { return photoMetadata; }
        public PhotoStatus getPhotoStatus() { return photoStatus; }
    }

    /** What the lens reports about itself. */
    public class CameraInfo {
        /** 90 while the session has not read the lens. */
        public int getSensorOrientation() {
            Integer orientation = options.sensorOrientation().get();
            return orientation == null ? 90 : orientation;
        }
    }

    public final Camera2Base base;
    public final Params params = new Params();
    /** The size of the view showing the preview. */
    public final ControlBase<Size> viewSize = new ControlBase<>();
    public final CameraInfo cameraInfo = new CameraInfo();
    public boolean customPreviewSizeSelection;
    public Surface captureSurface;
    public Surface imageReaderSurface;

    public CameraState(CameraOptions options, Camera2Base base) {
        super(options);
        this.base = base;
    }

    public abstract PhotoParameter getPhotoParameter();

    public abstract void resetListener(boolean resetListener);

    public void setCustomPreviewSizeSelection(boolean custom) {
        customPreviewSizeSelection = custom;
    }

    public ControlBase<Size> getViewSize() { return viewSize; }
    public CameraInfo getCameraInfo() { return cameraInfo; }
    public Surface getCaptureSurface() { return captureSurface; }
    public Surface getImageReaderSurface() { return imageReaderSurface; }

    /**
     * The size whose shape is nearest the view's (width over height of the view), the larger one
     * when two are as near. A sensor turned by 90 or 270 degrees gives landscape sizes to a
     * portrait view, so their sides are swapped before comparing.
     */
    public Size chooseOptimalSize(List<Size> sizes, double viewRatio, int sensorOrientation) {
        boolean swapped = sensorOrientation % 180 != 0;
        Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Size size : sizes) {
            double ratio = swapped ? size.getHeight() * 1.0 / size.getWidth() : size.getWidth() * 1.0 / size.getHeight();
            double diff = Math.abs(ratio - viewRatio);
            if (best == null || diff < bestDiff - 1e-4
                    || (Math.abs(diff - bestDiff) <= 1e-4 && size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }
}
