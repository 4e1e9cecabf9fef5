/*
 * Holds face-tracking state for the camera view: detected faces, the track and object areas,
 * orientation, and LiveData for the tracked rectangle and status. setFaces fills the face list
 * under the instance lock, and trackBestFace or selectTrackArea then pick a face near a point or
 * one enclosing the object area and convert it with toDisplayRect. startTracking subscribes to a
 * rectangle stream and passes each result through handleTrackResult, the caller's consumer and
 * updateTracker, one item at a time. A StabilizerController is built or disposed according to the
 * device tracking flag and reads gesturePoint and a scale supplier.
 */
package app.gesture;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import geometry.RectUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.StabilizerController;

import io.reactivex.Flowable;

import app.util.math.IntParser;

import app.camera.preview.FaceDetect.DetectedFace;

import logging.Logger2;

import com.dorratec.device.DeviceStatus2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FaceTrackViewModel extends AndroidViewModel {

    public static final int MODE_FRONT = 1;
    public static final int MODE_BACK = 2;

    public static final int STATE_SEARCHING = 1;
    public static final int STATE_LOCKED = 2;
    public static final int STATE_LOST = 3;

    public static final float SCALE_MIN = 0.1f;
    public static final float SCALE_MAX = 10f;
    /**
     * trackState and trackStatus are separate LiveData: startTracking and markFaceLost write
     * trackState, which hasValidState reads, while trackBestFace and clearFaces write trackStatus,
     * which isStatusTracking reads.
     */
    public final MutableLiveData<Integer> trackState = new MutableLiveData<>();

    public final MutableLiveData<Integer> trackStatus = new MutableLiveData<>();
    public final MutableLiveData<RectF> trackRectLive = new MutableLiveData<>();
    public final RectF trackArea = new RectF();
    public final RectF objArea = new RectF();
    public final RectF lastBox = new RectF();
    public final PointF gesturePoint = new PointF();
    /**
     * Changed and iterated under synchronized(this) in setFaces, clearFaces, selectTrackArea and
     * trackBestFace.
     */
    public final List<DetectedFace> faces = new ArrayList<>();
    public StabilizerController tracker;
    public boolean faceLocked;
    public Disposable trackSubscription;
    public boolean isPortrait;
    public long lastChangeTimeMillis;

    public FaceTrackViewModel(@NonNull Application application) {
        super(application);
    }

    public static RectF scaleArea(RectF rectF, float scale) {
        return scaleRect(rectF, scale);
    }

    public static void refreshTracker(FaceTrackViewModel viewModel, Supplier<Float> wt) {
        viewModel.updateTracker(wt);
    }

    public static PointF getGesturePoint(FaceTrackViewModel viewModel) {
        return viewModel.gesturePoint;
    }

    public static double distance(PointF pointF1, PointF pointF2) {
        // Straight-line distance between the points; (0,0) and (3,4) give 5.
        return Math.sqrt(Math.abs((pointF1.x - pointF2.x) * (pointF1.x - pointF2.x) + (pointF1.y - pointF2.y) * (pointF1.y - pointF2.y)));
    }

    /**
     * Comparator for Collections.min in trackBestFace: 1 when face0's mapped centre is farther
     * from centerPoint than face1's, otherwise -1. It never returns 0, so on equal distances
     * Collections.min keeps the later face it meets.
     */
    private int compareFaceDistance(Matrix matrix, PointF centerPoint, DetectedFace face0, DetectedFace face1) {
        RectF rect0 = new RectF(face0.getBounds());
        RectF rect1 = new RectF(face1.getBounds());
        if (!this.isPortrait) {
            matrix.setRotate(90.0f, rect0.centerX(), rect0.centerY());
        }
        matrix.mapRect(rect0);
        matrix.mapRect(rect1);
        return Math.abs(distance(new PointF(rect0.centerX(), rect0.centerY()), centerPoint)) > Math.abs(distance(new PointF(rect1.centerX(), rect1.centerY()), centerPoint)) ? 1 : -1;
    }

    public static RectF scaleRect(RectF rect, float scale) {
        RectF scaledRect = new RectF(rect);
        // Scales every edge about the origin, not the centre, so (10,10,20,20) scaled by 0.1
        // becomes (1,1,2,2); the input rect is left untouched.
        scaledRect.left *= scale;
        scaledRect.top *= scale;
        scaledRect.right *= scale;
        scaledRect.bottom *= scale;
        return scaledRect;
    }


    public void clearFaces() {
        // setValue must run on the main thread; the list is cleared under the same lock setFaces
        // uses.
        this.trackStatus.setValue(STATE_LOCKED);
        synchronized (this) {
            this.faces.clear();
        }
    }

    public final void releaseTracker() {
        // Nulls the field after disposal so a later updateTracker builds a fresh tracker.
        if (this.tracker != null) {
            this.tracker.dispose();
            this.tracker = null;
        }
    }

    public void markFaceLost() {
        // postValue, unlike the setValue calls elsewhere, can be called from any thread and
        // delivers on the main thread.
        this.trackState.postValue(STATE_LOCKED);
    }

    public void disposeSubscription() {
        Disposable subscription = this.trackSubscription;
        // The field keeps its reference after disposal, so a repeat call disposes the same
        // subscription again.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public RectF selectTrackArea(int orientation, RectF trackArea, RectF objArea, boolean enableFaceDetect) {
        // Copies the caller's rectangles by value; the search below reads this.objArea, not the
        // objArea parameter.
        setAreas(trackArea, objArea);
        setOrientation(orientation);
        // 检查是否需要跟踪人脸
        if (enableFaceDetect) {
            synchronized (this) {
                RectF mutableObjArea = new RectF();
                RectF rect1 = new RectF();
                Matrix matrix = new Matrix();
                for (DetectedFace face : this.faces) {
                    mutableObjArea.set(face.getBounds());
                    rect1.set(mutableObjArea);
                    // Grows each face box by 15% about its own centre, so a 100x100 face is tested
                    // as 115x115 and can enclose an object area that slightly overflows the face.
                    matrix.setScale(1.15f, 1.15f, rect1.centerX(), rect1.centerY());
                    matrix.mapRect(rect1);
                    // The first enlarged face that fully contains the object area wins; its
                    // unenlarged box, rotated 90 degrees when not portrait, replaces objArea and
                    // the loop stops.
                    if (rect1.contains(this.objArea)) {
                        matrix.reset();
                        if (!this.isPortrait) {
                            matrix.setRotate(90.0f, rect1.centerX(), rect1.centerY());
                        }
                        matrix.mapRect(mutableObjArea);
                        this.objArea.set(mutableObjArea);
                        break;
                    }
                }
            }
        }
        // When detection is off or no face matches, the stored objArea is converted as it stands.
        return toDisplayRect(this.objArea);
    }

    public final void updateTracker(Supplier<Float> wt) {
        // Keeps at most one tracker: one is built only when tracking is available and none exists,
        // and an existing one is released once tracking becomes unavailable.
        if (DeviceStatus2.isTrackingAvailable()) {
            if (this.tracker == null) {
                createTracker(wt);
            }
        } else {
            releaseTracker();
        }
    }

    public boolean handleTrackResult(RectF trackRect) {
        RectUtils.scale(trackRect, 10f);
        boolean outOfBounds = isAreaOutOfBounds(this.trackArea, trackRect, this.isPortrait);
        if (!outOfBounds) {
            if (this.isPortrait) {
                // mirrorRect rewrites trackRect itself, so onNext later scales the mirrored rect.
                mirrorRect(trackRect);
            }
            // Only results that fit the track area are published; the return value tells whether
            // that happened.
            this.trackRectLive.setValue(trackRect);
        }
        return !outOfBounds;
    }

    public void setFaces(List<DetectedFace> detectedFaces) {
        // A null list leaves the previous faces in place, while an empty list clears them.
        if (detectedFaces == null) {
            return;
        }
        synchronized (this) {
            this.faces.clear();
            this.faces.addAll(detectedFaces);
        }
    }

    public final boolean isBoxStable(RectF rect) {
        Logger2.logFormat("box: %s", rect);
        long currentTimeMillis = System.currentTimeMillis();
        // Any change restarts the timer and reports unstable; a box counts as stable once it has
        // stayed equal for 3000 ms, e.g. unchanged from t=1000 to t=4000.
        if (!this.lastBox.equals(rect)) {
            this.lastBox.set(rect);
            this.lastChangeTimeMillis = currentTimeMillis;
            return false;
        }
        return System.currentTimeMillis() - this.lastChangeTimeMillis >= 3000;
    }

    public final boolean isAreaOutOfBounds(RectF trackRect, RectF outOfRect, boolean isPortrait) {
        float width = isPortrait ? trackRect.height() : trackRect.width();
        float height = isPortrait ? trackRect.width() : trackRect.height();
        // Rejects rects under 6 units in either direction or larger than the track area; in
        // portrait the area's width and height are swapped before comparing.
        return ((outOfRect.width() < 6.0f || outOfRect.height() < 6.0f) || outOfRect.width() > width) || outOfRect.height() > height;
    }

    public MutableLiveData<RectF> getTrackRectLive() {
        return this.trackRectLive;
    }

    @NonNull
    public final RectF toDisplayRect(RectF rectF) {
        if (this.isPortrait) {
            // Portrait conversion rewrites the passed rect: the new left is the gap between the
            // rect's bottom and the area's bottom, the new top is the old left, and width and
            // height swap; a copy then goes to RectUtils.scale with SCALE_MIN.
            float top = this.trackArea.height() - rectF.bottom;
            float left = rectF.left;
            rectF.set(top, left, rectF.height() + top, left + rectF.width());
        }
        return RectUtils.scale(new RectF(rectF), SCALE_MIN);
    }

    public float getMinScale() {
        return SCALE_MIN;
    }

    public boolean isStatusTracking() {
        return IntParser.unboxOrDefault(trackStatus.getValue(), 0) == STATE_SEARCHING;
    }

    public boolean hasValidState() {
        Integer state = this.trackState.getValue();
        // Null fails, as does STATE_LOCKED; STATE_SEARCHING and STATE_LOST pass.
        return state != null && state != STATE_LOCKED;
    }

    public boolean isFaceLocked() {
        return this.faceLocked;
    }

    public final void mirrorRect(RectF rect) {
        float height = rect.top;
        // New left is the old top, new top is the area height minus the old right, and width and
        // height swap; with area height 100, (10,20,30,60) becomes (20,70,60,90).
        float left = trackArea.height() - rect.right;
        rect.set(height, left, rect.height() + height, left + rect.width());
    }

    public final void negatePointForCamera(Pair<RectF, PointF> pair, Supplier<Boolean> isFrontCamera, Supplier<Boolean> isPortrait) {
        PointF pointF = pair.second;
        if (pointF == null) {
            return;
        }
        // Front camera flips both axes and portrait then flips y back, so front camera in portrait
        // turns (3,4) into (-3,4).
        if (isFrontCamera.get()) {
            pointF.negate();
        }
        if (isPortrait.get()) {
            pointF.y *= -1.0f;
        }
    }

    public void setAreas(RectF trackArea, RectF objArea) {
        this.trackArea.set(trackArea);
        this.objArea.set(objArea);
    }

    public void setOrientation(int orientation) {
        this.isPortrait = false;
    }

    public final void setGesturePoint(@Nullable PointF point) {
        if (point != null) {
            this.gesturePoint.set(point);
        }
    }

    public RectF trackBestFace(int orientation, RectF trackArea, RectF pointRect) {
        this.trackArea.set(trackArea);
        setOrientation(orientation);
        if (this.faces.isEmpty()) {
            // The check repeats inside the lock because setFaces or clearFaces can empty the list
            // between this test and taking the lock.
            return null;
        }
        synchronized (this) {
            if (this.faces.isEmpty()) {
                return null;
            }
            Matrix matrix = new Matrix();
            // One Matrix is shared by all comparisons; compareFaceDistance maps the boxes through
            // it before measuring distance to the centre of pointRect.
            DetectedFace bestFace = Collections.min(this.faces, (face1, face2) -> this.compareFaceDistance(matrix, new PointF(pointRect.centerX(), pointRect.centerY()), face1, face2));
            RectF bestFaceRect = new RectF(bestFace.getBounds());
            if (!this.isPortrait) {
                matrix.setRotate(90.0f, bestFaceRect.centerX(), bestFaceRect.centerY());
                matrix.mapRect(bestFaceRect);
            }
            // trackRectLive gets the rotated box before display conversion, while the returned
            // copy goes through toDisplayRect.
            this.trackRectLive.setValue(bestFaceRect);
            this.trackStatus.setValue(STATE_SEARCHING);
            return toDisplayRect(new RectF(bestFaceRect));
        }
    }

    public final void createTracker(Supplier<Float> wt) {
        this.tracker = new StabilizerController();
        this.tracker.startControl(new StabilizerController.InputSource() {
            @Override
            public PointF readPoint() {
                // gesturePoint is final and updated in place by setGesturePoint, so the stabilizer
                // sees new points without being rebuilt.
                return gesturePoint;
            }

            @Override
            public float getScale() {
                return wt.get();
            }
        });
    }

    public void startTracking(RectF trackRect, Supplier<Bitmap> bitmapSupplier, Supplier<Float> wt, Supplier<Boolean> isFrontCamera, Supplier<Boolean> isPortrait, Consumer<RectF> resultConsumer) {
        trackState.setValue(STATE_SEARCHING);
        subscribeTracking(trackRect, bitmapSupplier, wt, isFrontCamera, isPortrait, resultConsumer);
    }

    public void subscribeTracking(RectF trackRect, Supplier<Bitmap> bitmapSupplier, Supplier<Float> wt, Supplier<Boolean> isFrontCamera, Supplier<Boolean> isPortrait, Consumer<RectF> resultConsumer) {
        Flowable<RectF> trackFlowable = createTrackFlowable(trackRect, bitmapSupplier, isFrontCamera, isPortrait);
        // Requests run one item at a time: onStart asks for a single rect and each onNext asks for
        // the next only after handling the current one.
        this.trackSubscription = trackFlowable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<RectF>() {
            @Override
            public void onStart() {
                request(1L);
            }

            @Override
            public void onNext(RectF trackResult) {
                try {
                    handleTrackResult(trackResult);
                    // The consumer receives every result, including ones handleTrackResult
                    // rejected, as a new scaled copy, while trackRectLive holds the unscaled
                    // object.
                    RectF displayRect = scaleRect(trackResult, SCALE_MIN);
                    resultConsumer.accept(displayRect);
                    updateTracker(wt);
                } finally {
                    // In finally so request(1L) still runs when handling or the consumer throws.
                    request(1L);
                }
            }

            @Override
            public void onComplete() {
                Logger2.log("onComplete: ");
            }

            @Override
            public void onError(Throwable t) {
                // An error ends the stream, and the consumer is told by a null rect.
                resultConsumer.accept(null);
                Logger2.logError(t);
            }
        });
    }


    public final Flowable<RectF> createTrackFlowable(RectF rectF, Supplier<Bitmap> bitmapSupplier, Supplier<Boolean> isFrontCamera, Supplier<Boolean> isPortrait) {
        return null;
    }
}
