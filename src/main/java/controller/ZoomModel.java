package controller;

import android.util.Range;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewZoom;

import camera.control.CameraComponent;
import request.AfModeRequest;

/**
 * The preview zoom, in the ratios the camera applies (1.0 = no zoom). Progress counts steps of
 * {@link #STEP} from the lower end of the lens's range.
 */
public class ZoomModel extends CameraComponent {
    public static final float STEP = 0.1f;

    public final MutableLiveData<Float> zoomLive = new MutableLiveData<>();
    public final MutableLiveData<Range<Float>> zoomRangeLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> zoomSupportLive = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> controllerModeLive = new MutableLiveData<>();
    public boolean zoomDragging;

    public ZoomModel(CameraSet cameraSet) {
        super(cameraSet);
        // The first bind ran in super, before the LiveData fields were set: publish now.
        onZoomChanged();
    }

    @Override
    public void attachListeners(CameraSet device) {
        device.getPreviewWt().addListener((value, seqId) -> onZoomChanged());
        if (zoomLive != null) {
            onZoomChanged();
        }
    }

    private void onZoomChanged() {
        PreviewZoom zoom = cameraSet.getPreviewWt();
        if (zoom.getRange() != null) zoomRangeLive.postValue(zoom.getRange());
        zoomSupportLive.postValue(zoom.isSupported());
        controllerModeLive.postValue(zoom.zoomType);
        zoomLive.postValue(zoom.get());
    }

    public LiveData<Float> getZoomLive() {
        return zoomLive;
    }

    public LiveData<Float> getZoomValueLive() {
        return zoomLive;
    }

    public LiveData<Range<Float>> getZoomRangeLive() {
        return zoomRangeLive;
    }

    public LiveData<Boolean> getZoomSupportLive() {
        return zoomSupportLive;
    }

    /** 1 digital crop, 2 the camera's own zoom ratio. */
    public LiveData<Integer> getControllerModeLive() {
        return controllerModeLive;
    }

    public Range<Float> getZoomRange() {
        return cameraSet.getPreviewWt().getRange();
    }

    /** The ratio the camera applies for a zoom value; null while the lens has no zoom range. */
    public Float toRealZoom(Float zoom) {
        Range<Float> range = getZoomRange();
        if (zoom == null || range == null) return null;
        return range.clamp(zoom);
    }

    public void setZoom(float zoom) {
        Float real = toRealZoom(zoom);
        if (real == null) return;
        new AfModeRequest.AnalysisBuilder().setZoom(real).send(cameraSet);
    }

    /** The number of progress steps across the zoom range. */
    public int getZoomMax() {
        Range<Float> range = getZoomRange();
        if (range == null) return 0;
        return Math.round((range.getUpper() - range.getLower()) / STEP);
    }

    public void setZoomProgress(int progress) {
        Range<Float> range = getZoomRange();
        if (range == null) return;
        setZoom(range.getLower() + progress * STEP);
    }

    /** Moves from oldProgress by a share (0 to 1) of the whole range. */
    public void applyZoomProgress(float addProgress, int oldProgress) {
        setZoomProgress(oldProgress + Math.round(addProgress * getZoomMax()));
    }

    public void setZoomDragging(boolean dragging) {
        zoomDragging = dragging;
    }

    @Override
    public void onReset() {
        Range<Float> range = getZoomRange();
        if (range != null) {
            setZoom(range.getLower());
        }
    }
}
