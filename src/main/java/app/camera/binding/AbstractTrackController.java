/*
 * Connects a touch-driven tracking overlay, the camera preview and a tracking view model.
 * Selecting an area asks the view model to turn it into a tracked rectangle and start tracking.
 * The view model is handed callbacks for a scaled preview bitmap, the preview weight and the
 * enabled checks. Track rectangles and states come back through LiveData to move the box and
 * switch autofocus. A null rectangle shows a lost indicator and resets tracking after 1.5 seconds.
 * Subclasses supply the track type and whether tracking is enabled.
 */
package app.camera.binding;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.dorratec.android.CameraView;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camplus.ui.widget.TrackView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.camera.preview.FaceDetect;
import app.gesture.FaceTrackViewModel;

import request.AfModeRequest;

import io.reactivex.Completable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger2;

/**
 * Abstract tracking view controller
 */
public abstract class AbstractTrackController {
    public CameraView cameraView;
    public TrackView trackView;
    public ImageView smartTrackingView;
    public LifecycleOwner lifecycleOwner;
    public FaceTrackViewModel trackViewModel;

    /**
     * Fields are assigned before the two bind calls because both register listeners and observers
     * that read them; the LiveData observers are bound to whatever getLifecycleOwner() returns.
     */
    public AbstractTrackController(CameraView cameraView, TrackView trackView, ImageView smartTracking, FaceTrackViewModel trackViewModel, LifecycleOwner lifecycleOwner) {
        this.cameraView = cameraView;
        this.trackView = trackView;
        this.smartTrackingView = smartTracking;
        this.lifecycleOwner = lifecycleOwner;
        this.trackViewModel = trackViewModel;
        bindTrackView();
        bindPreview();
    }

    // Set autofocus mode according to tracking state
    private void applyAfMode(Integer state) {
        AfModeRequest.AnalysisBuilder builder = new AfModeRequest.AnalysisBuilder();
        // State 2 also turns the overlay's tracking display off and selects continuous video
        // focus, and state 1 selects auto focus. Any other state still sends the request, without
        // setting a focus mode.
        switch (state) {
            case 2:
                trackView.setTrackingActive(false);
                builder.setAfMode(PreviewAfMode.AfMode.AF_CONTINUE_VIDEO);
                break;

            case 1:
                builder.setAfMode(PreviewAfMode.AfMode.AF_AUTO);
                break;

            default:
                break;
        }
        builder.send(cameraView);
    }

    private void setTrackBoxRect(RectF rect) {
        trackView.updateTrackRect(rect);
    }

    /**
     * Runs when the delayed reset timer fires: it clears the red flag on the selection rectangle,
     * then clears both the box and the tracking state.
     */
    private void resetTracking() throws Exception {
        trackView.setSelectRectRed(false);
        clearTracking(true, true);
    }

    public abstract int getTrackType();

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public final void bindTrackView() {
        trackView.setOnAreaSelectedListener(new TrackView.AreaSelectedListener() {

            @Override
            public void onAreaSelected(RectF trackArea, RectF objArea) {
                // The view model maps the drawn area and the object area to the rectangle actually
                // tracked, using this subclass's track type.
                RectF faceRect = trackViewModel.selectTrackArea(getTrackType(), trackArea, objArea, true);
                startTracking(faceRect);
                trackView.setTrackingActive(true);
            }

            @Override
            public void onSelectionCleared() {
                clearTracking(true, true);
                trackView.setTrackingActive(false);
            }

            @Override
            public void onAreaClicked() {
                // A tap stops any running tracking but keeps the drawn box, then sends an
                // autofocus trigger only while the camera device is active.
                if (trackViewModel.hasValidState()) clearTracking(false, true);
                if (cameraView.getDeviceStatus().isActive()) {
                    new AfModeRequest.AnalysisBuilder().setAfTrigger(2).send(cameraView);
                }
            }
        });
        trackView.setOnCloseClickListener(this::onTrackCloseClick);
        cameraView.getMaskMotion().addListener(this::onMaskTouch);
    }

    public final void bindPreview() {
        cameraView.getPreviewFace().addListener((list, seqId) -> onFaceDetected(list, seqId));
        // Each tracking state change reissues the autofocus request, and each new track rectangle
        // moves the overlay box.
        trackViewModel.trackState.observe(getLifecycleOwner(), this::applyAfMode);
        trackViewModel.trackStatus.observe(getLifecycleOwner(), Integer::intValue);
        trackViewModel.trackRectLive.observe(getLifecycleOwner(), this::setTrackBoxRect);
    }

    /////////////
    // Events Handler

    // face lost auto dismiss
    public final void onTrackRectChanged(@Nullable RectF rect) {
        // Only null rectangles act here; non-null ones are ignored because the box follows
        // trackRectLive instead.
        if (rect == null) scheduleDelayedReset();
    }

    // no data auto dismiss
    public final void scheduleDelayedReset() {
        // The lost indicator shows at once; after 1500 ms the reset runs on the main thread, and
        // the AutoDispose scope drops the timer if the owner's lifecycle ends first.
        trackView.showTrackLost();
        ((CompletableSubscribeProxy) Completable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycleOwner()))))
                .subscribe(this::resetTracking);
    }

    //close face track
    private void onTrackCloseClick() {
        clearTracking(true, true);
        if (trackViewModel.isStatusTracking()) {
            trackViewModel.clearFaces();
        }
    }

    private void onMaskTouch(MotionEvent event, int seqId) {
        Logger2.e("event; %s, %s", event, seqId);
        trackView.onTouchEvent(event);
    }

    private void onFaceDetected(List<FaceDetect.DetectedFace> rectS, int seqId) {
        trackViewModel.setFaces(rectS);
    }

    ///////////////////////
    // Helpers

    public final boolean hasPreviewId() {
        return cameraView.getPreviewId().isActive();
    }

    public abstract boolean isTrackEnabled();

    public final float getPreviewWeight() {
        return cameraView.getPreviewWt().get().floatValue();
    }

    @Nullable
    public final Bitmap createPreviewBitmap() {
        float ratio = trackViewModel.getMinScale();
        int textureHeight = cameraView.getTextureSize().getHeight();
        int textureWidth = cameraView.getTextureSize().getWidth();
        // Scales the texture size by the view model's minimum scale, truncating toward zero: a
        // 1920x1080 texture at 0.5 gives a 960x540 bitmap request.
        int displayWidth = (int) (textureWidth * ratio);
        int displayHeight = (int) (textureHeight * ratio);
        return cameraView.getPreviewBitmap(displayWidth, displayHeight);
    }

    /**
     * renders the track box in the correct position
     */
    public void refreshTrackArea() {
        // While a face is locked, the box is cleared instead of being moved onto the smart
        // tracking view.
        if (trackViewModel.isFaceLocked()) {
            clearTracking(true, true);
        } else {
            RectF areaRect = computeViewRect(smartTrackingView);
            trackView.setTrackArea(areaRect);
        }
    }

    /**
     * Starts tracking in the specified rectangle
     *
     * @param selectRect
     */
    public void startTracking(RectF selectRect) {
        // Passes method references rather than values, so the view model can fetch a fresh bitmap,
        // weight and enabled flags each time it calls them, and report rectangle changes back to
        // onTrackRectChanged.
        trackViewModel.startTracking(selectRect, this::createPreviewBitmap, this::getPreviewWeight, this::hasPreviewId, this::isTrackEnabled, this::onTrackRectChanged);
    }

    /**
     * Clear tracking rectangle and tracking status
     *
     * @param clearTrackBox   responsible for clear track rect
     * @param closeFaceDetect not used
     */
    public void clearTracking(boolean clearTrackBox, boolean closeFaceDetect) {
        // Runs before the box and face state are touched. The face list is cleared only while the
        // status is tracking, and the face is marked lost in every case.
        trackViewModel.disposeSubscription();

        if (clearTrackBox) {
            trackView.clearTrackBox();
        }

        if (trackViewModel.isStatusTracking()) {
            trackViewModel.clearFaces();
        }
        trackViewModel.markFaceLost();
    }

    /**
     * computes the position of the view relative to the parent view
     */
    public static RectF computeViewRect(View view) {
        float posX = view.getX();
        float posY = view.getY();
        float width = view.getMeasuredWidth();
        float height = view.getMeasuredHeight();

        RectF viewRect = new RectF();
        viewRect.left = posX;
        viewRect.top = posY;
        viewRect.right = viewRect.left + width;
        viewRect.bottom = viewRect.top + height;
        // Shifts the rectangle 50 units right and down: a view at (10, 20) measuring 100x40 gives
        // (60, 70, 160, 110). A view not yet measured yields zero width and height.
        viewRect.offset(50, 50);
        return viewRect;
    }
}
