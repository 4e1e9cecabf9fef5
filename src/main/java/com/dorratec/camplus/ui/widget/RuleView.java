/*
 * Draws a horizontal or vertical tick ruler that the user scrolls by dragging or flinging, and
 * reports the tick nearest its center line. The scroll offset currentDistance is the shared state:
 * touch moves, Scroller steps in computeScroll, and setValue or size changes all pass through
 * applyDistance, which clamps the offset to [0, getMaxDistance()] and derives progress from it.
 * indexToPosition, distanceToIndex and indexToDistance convert between tick indices and that
 * offset; drawTicks renders only the visible index range, and updateSelectedIndex picks the
 * selected tick. A gesture ends in onScrollFinished, which snaps the offset back onto the selected
 * tick and fires onDragStop.
 */
package com.dorratec.camplus.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.dorratec.camplus.R;
import com.dorratec.common.util.DensityUtil;

import logging.Logger2;

/**
 * 标尺控件
 */
@SuppressWarnings("unused")
public class RuleView extends View {
    /** 控件宽高 */
    public float viewLength = 0;
    /** 是否为纵向 */
    public final boolean vertical;
    /** 大刻度线长度 */
    public float majorTickLength;
    /** 小刻度线长度 */
    public float minorTickLength;
    /** 刻度线宽度 */
    public float lineWidth;
    /** 刻度间距 */
    public float tickSpacing;
    /** 大刻度线画笔 */
    public Paint majorPaint;
    /** 小刻度线画笔 */
    public Paint minorPaint;
    /** 惯性滑动 */
    public Scroller scroller;
    /**
     * Obtained lazily on the first touch event and fed every event; read at ACTION_UP/CANCEL to
     * decide whether to fling.
     */
    public VelocityTracker velocityTracker;
    /** View内边距 */
    public float startPadding = 0, endPadding = 0;

    /**
     * Used as the start and end padding along the axis when vertical; startPadding and endPadding
     * serve the horizontal case.
     */
    public float topPadding = 0, bottomPadding = 0;

    /**
     * Fling thresholds in px per second; onTouchEvent divides the minimum by
     * getFlingVelocityScale() and multiplies the maximum by it.
     */
    public final int minFlingVelocity = 75;
    public final int maxFlingVelocity = 60 * 100;

    /**
     * Every tickInterval-th index (0, 5, 10, ... by default) is drawn as a major tick.
     */
    public int tickInterval = 5;
    public int minorColor;
    public int majorColor;
    /**
     * progress is currentDistance / maxDistance in [0, 1]; lastProgress suppresses repeated
     * onProgressChanged calls for the same value.
     */
    public float progress;
    public float lastProgress = 0;
    /**
     * currentValue is the selected tick index; lastValue is the last one reported through
     * onValueChanged, so each change is reported once.
     */
    public int currentValue;
    public int lastValue = 0;
    /**
     * Number of ticks; valid indices run from 0 to valueCount - 1.
     */
    public int valueCount;
    /**
     * Scroll offset along the axis, measured from the ruler start; only applyDistance writes it.
     */
    public float currentDistance;
    /**
     * When non-null, replaces half the view length as the center line offset (see getHalfSize).
     */
    @Nullable
    public Float centerOffset;

    /**
     * Mirrors both drawing and touch direction; the constructor sets it equal to vertical.
     */
    public boolean reversed;

    public boolean dragging;

    /**
     * Axis position at ACTION_DOWN, compared with later moves for the touch-slop check; both it
     * and lastPosition are negated when reversed.
     */
    public float touchStart;

    public float lastPosition;

    public final int touchSlop;

    public float scaleRatio = 1f;

    @Nullable
    public OnRuleListener listener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray where = context.obtainStyledAttributes(attrs, R.styleable.RuleView);

        vertical = where.getBoolean(R.styleable.RuleView_vertical, false);
        minorColor = where.getColor(R.styleable.RuleView_minorColor, Color.WHITE);
        majorColor = where.getColor(R.styleable.RuleView_majorColor, Color.YELLOW);

        lineWidth = readDimension(where, R.styleable.RuleView_lineWidth, 1);
        minorTickLength = readDimension(where, R.styleable.RuleView_minorTickLength, 14);
        // Falls back to 1.6 times whatever minor length resolved, e.g. 22.4dp for the 14dp
        // default.
        majorTickLength = where.getDimension(R.styleable.RuleView_majorTickLength, 1.6f * minorTickLength);

        tickSpacing = readDimension(where, R.styleable.RuleView_spacing, 10);
        // readDimension returns dpToPx(-10000), a negative number, when the attribute is absent,
        // so the check below then yields null.
        float centerOffset = readDimension(where, R.styleable.RuleView_centerOffset, -10000);

        this.reversed = vertical;
        this.viewLength = readDimension(where, R.styleable.RuleView_viewLength, 0);

        startPadding = readDimension(where, R.styleable.RuleView_rv_paddingLeft, 0);
        endPadding = readDimension(where, R.styleable.RuleView_rv_paddingRight, 0);
        topPadding = readDimension(where, R.styleable.RuleView_rv_paddingTop, 0);
        bottomPadding = readDimension(where, R.styleable.RuleView_rv_paddingBottom, 0);
        // The rv_padding attributes drive the ruler math while layout uses the View's own padding;
        // if any pair differs by 1px or more, construction throws.
        if (Math.abs(startPadding - getPaddingLeft()) >= 1 ||
                Math.abs(endPadding - getPaddingRight()) >= 1 ||
                Math.abs(topPadding - getPaddingTop()) >= 1 ||
                Math.abs(bottomPadding - getPaddingBottom()) >= 1) {
            throw new RuntimeException("padding不一致，为了保证精确计算，请将paddingXXX也设置为rv_paddingXXX");
        }

        // The tick count is read from the minValue styleable index and defaults to 0.
        valueCount = where.getInt(R.styleable.RuleView_minValue, 0);
        // A present, non-negative centerOffset attribute places the center line at the start
        // padding; otherwise null, and half the view length is used.
        this.centerOffset = centerOffset < 0 ? null : getPaddingStartView();

        where.recycle();

        // Pixel distance a move must exceed before dragging begins.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initPaints(context);
    }

    private float getCurrentDistance() {
        return currentDistance;
    }

    private float getFlingVelocityScale() {
        // valueCount / 100 is integer division clamped to 1..5; e.g. 350 ticks give 3, and
        // anything under 200 gives 1.
        return Math.max(Math.min(5, this.valueCount / 100), 1);
    }

    private float getHalfSize() {
        if (centerOffset != null) {
            return centerOffset;
        }
        return getViewLength() / 2;
    }

    private float getMaxDistance() {
        return indexToPosition(valueCount - 1) + getPaddingEndView() - getViewLength();
    }

    private float getPaddingEndView() {
        return vertical ? bottomPadding : endPadding;
    }

    private float getPaddingStartView() {
        return vertical ? topPadding : startPadding;
    }

    /**
     * A positive viewLength attribute overrides the measured size along the axis.
     */
    private float getViewLength() {
        if (viewLength > 0) {
            return viewLength;
        }
        return vertical ? getHeight() : getWidth();
    }

    /**
     * endDragging notifies only when a drag was active, so its repeated calls from ACTION_DOWN,
     * setEnabled(false) and scroll end don't duplicate onDragStop.
     */
    public final void beginDragging() {
        if (listener != null) {
            listener.onDragStart();
        }
        dragging = true;
    }

    public final void endDragging() {
        if (dragging) {
            dragging = false;
            if (listener != null) {
                listener.onDragStop();
            }
        }
    }

    public final float dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }


    @Override
    public void computeScroll() {
        // Runs each frame while the Scroller is active, and invalidate() schedules the next step;
        // when the current coordinate reaches the final one, onScrollFinished snaps to the nearest
        // tick. After forceFinished, computeScrollOffset returns false, so no snap happens here.
        if (scroller.computeScrollOffset()) {
            if (vertical) {
                if (scroller.getCurrY() != scroller.getFinalY()) {
                    setCurrentDistance(scroller.getCurrY());
                    invalidate();
                    updateSelectedIndex();
                } else {
                    onScrollFinished();
                }
            } else {
                if (scroller.getCurrX() != scroller.getFinalX()) {
                    setCurrentDistance(scroller.getCurrX());
                    invalidate();
                    updateSelectedIndex();
                } else {
                    onScrollFinished();
                }
            }
        }
    }

    /**
     * 绘制刻度尺
     *
     * @param canvas 画布
     */
    public final void drawTicks(Canvas canvas) {
        // Only indices from the tick at the view's start offset to the one at its end offset are
        // drawn; both are clamped to valid indices.
        float startDistance = getCurrentDistance();
        float endDistance = startDistance + getViewLength();

        int startIndex = distanceToIndex(startDistance);
        int endIndex = distanceToIndex(endDistance);
        // Ticks are centered across the cross axis: half the cross size plus or minus half the
        // tick length.
        int crossCoefficient = (vertical ? getWidth() : getHeight()) / 2;
        float halfMinorTick = minorTickLength / 2;
        float halfMajorTick = majorTickLength / 2;

        for (int currentIndex = startIndex; currentIndex <= endIndex; currentIndex++) {
            boolean isMajor = currentIndex % tickInterval == 0;

            // Screen coordinate along the axis; when reversed it is measured from the far edge, so
            // tick 0 starts near the bottom in vertical mode.
            float tickDistance = indexToPosition(currentIndex) - getCurrentDistance();

            if (reversed) {
                tickDistance = getViewLength() - tickDistance;
            }

            float halfTickLength = isMajor ? halfMajorTick : halfMinorTick;

            float startX = vertical ? crossCoefficient - halfTickLength : tickDistance;
            float endX = vertical ? crossCoefficient + halfTickLength : tickDistance;
            float startY = vertical ? tickDistance : crossCoefficient - halfTickLength;
            float endY = vertical ? tickDistance : crossCoefficient + halfTickLength;

            Paint paint = isMajor ? majorPaint : minorPaint;
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    public final float readDimension(TypedArray tag, int idx, int def) {
        // -10000 is a sentinel: an absent or negative attribute falls back to def converted from
        // dp.
        float v = tag.getDimension(idx, -10000);
        return v >= 0 ? v : dpToPx(def);
    }

    /**
     * 根据刻度值的索引，得到刻度的位置，位置指的是距离开头的距离（不是刻度的中心位置）
     * @param index 刻度值的索引
     */
    public final float indexToDistance(int index) {
        // Offset at which the tick sits on the center line; e.g. padding 0, step 11, half size
        // 200, index 30 gives 330 − 200 = 130.
        return indexToPosition(index) - getHalfSize();
    }

    /**
     * 根据刻度索引计算刻度相对开头的位置（含起始内边距）
     */
    public final float indexToPosition(int index) {
        // Each step is the spacing plus the line width.
        return getPaddingStartView() + (tickSpacing + lineWidth) * index;
    }

    public final int clampIndex(int index) {
        return Math.max(0, Math.min(index, valueCount - 1));
    }

    /**
     * The int cast truncates toward zero and clampIndex limits the result to 0..valueCount − 1, so
     * offsets before the first tick map to 0; e.g. padding 20, step 11, distance 75 gives 55 / 11
     * = 5.
     */
    public final int distanceToIndex(float distance) {
        //减去左侧的Padding值
        distance -= getPaddingStartView();
        //计算出移动的距离到底包含几个刻度 (就是下标位于第几个)
        int i = (int) (distance / (lineWidth + tickSpacing));
        //判断一下移动了多少个刻度是否在允许的范围内
        return clampIndex(i);
    }

    /**
     * 找到数组的中间位置的数字所在数组的下标
     * @param distance 滑动的距离
     * @return 中间的数值的下标
     */
    public final int distanceToCenterIndex(float distance) {
        //计算中间位置的下标
        return distanceToIndex(distance + getHalfSize());
    }

    /**
     * Also creates the Scroller; both paints take lineWidth as stroke width and the colors read in
     * the constructor.
     */
    public final void initPaints(Context context) {
        scroller = new Scroller(context);

        minorPaint = new Paint();
        minorPaint.setStrokeWidth(lineWidth);
        minorPaint.setAntiAlias(true);
        minorPaint.setColor(minorColor);
        minorPaint.setStyle(Paint.Style.FILL);

        majorPaint = new Paint();
        majorPaint.setStrokeWidth(lineWidth);
        majorPaint.setAntiAlias(true);
        majorPaint.setColor(majorColor);
        majorPaint.setStyle(Paint.Style.FILL);
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Picks the nearer of the tick at the center line and the next one. Example: padding 0, step
     * 11, half size 200, offset 50 gives center index 250 / 11 = 22, whose offset is 42, while
     * index 23 sits at 53; the diffs are 8 and 3, so 23 is selected.
     */
    public final void updateSelectedIndex() {
        //获取屏幕上滑动的距离,基于中心点进行偏移了的,加上中心位置
        float adjustedCenterDistance = getCurrentDistance();
        //计算中间位置的下标
        int firstNearbyIndex = distanceToCenterIndex(adjustedCenterDistance);
        //计算出中心刻度临近的下一个刻度
        int secondNearbyIndex = clampIndex(firstNearbyIndex + 1);

        float firstNearbyDistance = indexToDistance(firstNearbyIndex);
        float secondNearbyDistance = indexToDistance(secondNearbyIndex);
        float diffToFirst = Math.abs(adjustedCenterDistance - firstNearbyDistance);
        float diffToSecond = Math.abs(adjustedCenterDistance - secondNearbyDistance);
        if (diffToFirst <= diffToSecond) {
            this.currentValue = firstNearbyIndex;
        } else {
            this.currentValue = secondNearbyIndex;
        }
        if (lastValue != currentValue && currentValue >= 0) {
            lastValue = currentValue;
            if (listener != null) {
                listener.onValueChanged(currentValue);
            }
        }
    }

    /**
     * Selection runs first so applyCurrentDistanceNotify snaps the offset to the tick just chosen,
     * reporting progress, before the redraw and onDragStop.
     */
    public final void onScrollFinished() {
        updateSelectedIndex();
        applyCurrentDistanceNotify();
        invalidate();
        endDragging();
    }

    /**
     * notify only gates onProgressChanged; progress and lastProgress are updated either way, and
     * only when maxDistance is positive and the offset actually changed.
     */
    public void applyDistance(float distance, boolean notify) {
        float before = this.currentDistance;
        float maxDistance = getMaxDistance();
        this.currentDistance = Math.min(Math.max(0, distance), maxDistance);

        if (maxDistance > 0 && before != currentDistance) {
            progress = currentDistance / maxDistance;

            if (lastProgress != progress && progress >= 0) {
                lastProgress = progress;

                if (notify && listener != null) {
                    Logger2.b("onProgressChanged: %s", progress);
                    listener.onProgressChanged(progress);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawTicks(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the half size and the maximum offset, so the offset is recomputed for
        // the selected tick without reporting progress.
        applyCurrentDistance(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Negated when reversed so the same delta math scrolls in the mirrored direction.
        int action = event.getAction();
        float position = vertical ? event.getY() : event.getX();

        if (reversed) {
            position = -position;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any fling, which skips the snap in computeScroll, and ends a drag
                // left over from a previous gesture.
                scroller.forceFinished(true);
                touchStart = position;
                endDragging();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指滑动ing，一开始会判断一下，如果滑动距离低于touchSlop则不会滑动
                float delta = position - lastPosition;

                // Until dragging starts, moves within touchSlop of touchStart are ignored;
                // lastPosition is still updated below, so the first scrolling delta counts only
                // from the previous event and the slop distance itself is not applied.
                if (!dragging) {
                    if (Math.abs(position - touchStart) < touchSlop) {
                        break;
                    }
                    beginDragging();
                }
                // Subtracting the delta makes the ticks follow the finger.
                setCurrentDistance(getCurrentDistance() - delta);
                invalidate();
                updateSelectedIndex();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, capped at 6000 times the fling scale.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity * getFlingVelocityScale());

                int velocity = (int) (vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity());
                // 计算滑动速度
                if (Math.abs(velocity) >= minFlingVelocity / getFlingVelocityScale()) {
                    // The offset moves opposite to the finger, so velocity is negated; in reversed
                    // mode the negated position already accounts for this. The fling stays within
                    // 0..getMaxDistance().
                    if (!reversed) {
                        velocity = -velocity;
                    }

                    if (vertical) {
                        scroller.fling(0, (int) getCurrentDistance(), 0, velocity, 0, 0, 0, (int) getMaxDistance());
                    } else {
                        scroller.fling((int) getCurrentDistance(), 0, velocity, 0, 0, (int) getMaxDistance(), 0, 0);
                    }
                    // Triggers computeScroll, which steps the fling.
                    invalidate();
                } else {
                    //手指离开屏幕之后滑动速度太小的话就直接进行选择操作
                    onScrollFinished();
                }

                break;
        }
        // Stored for every action so the next move's delta is relative to this event.
        lastPosition = position;
        return true;
    }

    public final void applyCurrentDistanceNotify() {
        applyCurrentDistance(true);
    }

    /**
     * Places the selected tick on the center line.
     */
    public final void applyCurrentDistance(boolean notify) {
        float distance = indexToDistance(currentValue);
        applyDistance(distance, notify);
    }

    /**
     * Used by the touch and fling paths; always reports progress.
     */
    public void setCurrentDistance(float currentDistance) {
        applyDistance(currentDistance, true);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Stops a running fling and ends any drag; onTouchEvent also ignores events while
        // disabled.
        if (!enabled) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            endDragging();
        }
    }

    public void setOnValueChangedListener(@Nullable OnRuleListener listener) {
        this.listener = listener;
    }

    /**
     * lastValue is set too, so no onValueChanged fires for this value and no progress is reported;
     * postInvalidate allows the call off the UI thread.
     */
    public void setValue(int value) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            endDragging();
        }
        currentValue = value;
        lastValue = value;
        applyCurrentDistance(false);
        postInvalidate();
    }

    /**
     * Recomputes the offset for the current selection under the new count, without notifications.
     */
    public void setValueCount(int count) {
        this.valueCount = count;
        applyCurrentDistance(false);
        postInvalidate();
    }

    /**
     * Callbacks for drag start and stop, selected index changes and scroll progress;
     * onProgressChanged is optional.
     */
    public interface OnRuleListener {
        public void onDragStart();

        public void onValueChanged(int value);

        default void onProgressChanged(float progress) {

        }

        public void onDragStop();
    }
}
