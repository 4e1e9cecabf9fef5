/*
 * A drag builds a rect from the down and up points, shows it as the track box and reports it, with
 * the trackable area, to AreaSelectedListener. A short tap either clears a box it lands in or
 * reports a click. Other code moves the box with updateTrackRect and colours it with
 * setTrackingActive and setSelectRectRed. Because dispatchTouchEvent returns false, the view never
 * handles touches the framework delivers to it; onTouchEvent runs only when other code calls it
 * directly.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The subject-tracking overlay: the user drags a box over the preview to pick what to follow,
 * and the box then follows the tracked rect (red when tracking is lost).
 */
public class TrackView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();
    public final RectF trackArea = new RectF();
    /**
     * Where the last ACTION_DOWN landed; ACTION_UP builds the selection from this point.
     */
    public float downX, downY;
    public boolean trackingActive;
    public boolean selectRectRed;
    public boolean hasTrackRect;
    public AreaSelectedListener areaSelectedListener;
    public Runnable closeClickListener;

    public TrackView(Context context) {
        this(context, null);
    }

    public TrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setOnAreaSelectedListener(AreaSelectedListener listener) {
        this.areaSelectedListener = listener;
    }

    public void setOnCloseClickListener(Runnable listener) {
        this.closeClickListener = listener;
    }

    public void setTrackingActive(boolean active) {
        this.trackingActive = active;
        invalidate();
    }

    public void setSelectRectRed(boolean red) {
        this.selectRectRed = red;
        invalidate();
    }

    /** The part of the view that can be tracked; an empty area means the whole view. */
    public void setTrackArea(RectF area) {
        // Copies the values, so later changes to the caller's rect do not move the area.
        trackArea.set(area);
    }

    /**
     * A null rect hides the box, since onDraw skips it, but keeps the old trackRect values; a
     * non-null rect is copied in.
     */
    public void updateTrackRect(@Nullable RectF rect) {
        hasTrackRect = rect != null;
        if (rect != null) {
            trackRect.set(rect);
        }
        invalidate();
    }

    public void showTrackLost() {
        setSelectRectRed(true);
    }

    public void clearTrackBox() {
        // Also clears the lost state, so the next box draws green or white again.
        hasTrackRect = false;
        selectRectRed = false;
        invalidate();
    }

    /** Touches on the preview reach the camera view first; it hands them on (AbstractTrackController.onMaskTouch). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the parent offers it to the views under
        // this one.
        return false;
    }

    /** A drag selects a box; a tap clears the selection (on the box) or reports a click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                // Normalises the corners, so a drag up or to the left still gives a positive width
                // and height.
                RectF selected = new RectF(Math.min(downX, event.getX()), Math.min(downY, event.getY()),
                        Math.max(downX, event.getX()), Math.max(downY, event.getY()));
                if (areaSelectedListener == null) {
                    return true;
                }
                // Less than 10 pixels in both directions counts as a tap. For example, a 6x8 drag
                // is a tap, but a 6x30 drag is a selection.
                if (selected.width() < 10 && selected.height() < 10) {
                    if (hasTrackRect && trackRect.contains(event.getX(), event.getY())) {
                        areaSelectedListener.onSelectionCleared();
                    } else {
                        areaSelectedListener.onAreaClicked();
                    }
                } else {
                    // An empty trackArea stands for the whole view; either way the listener gets a
                    // new RectF, never the field itself.
                    RectF area = trackArea.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : new RectF(trackArea);
                    // The box is shown before the listener runs.
                    updateTrackRect(selected);
                    areaSelectedListener.onAreaSelected(area, selected);
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasTrackRect) {
            // Lost (red) takes precedence, then active tracking (green), otherwise white.
            paint.setColor(selectRectRed ? Color.RED : trackingActive ? Color.GREEN : Color.WHITE);
            canvas.drawRect(trackRect, paint);
        }
    }

    public interface AreaSelectedListener {
        void onAreaSelected(RectF trackArea, RectF objArea);

        void onSelectionCleared();

        void onAreaClicked();
    }
}
