package com.zy.gpunodeslib;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view of the renderer's scene (a native view node) as the touch layer and the editor see it:
 * local bounds, center, translation, angle and scale (kept in a matrix from the bounds to the
 * display), alpha, hidden state, timeline and animation. The setters keep that frame and pass the
 * change to the viewNode* hooks; the kinds of node (image, mosaic, light, 3D map) replace the hooks,
 * the defaults drive a plain view node. Types: 2 image, 3 mosaic, 4 light, 6 3D map.
 */
public class ZYSticker {
    /** The stickers whose animations are running, so that ending one can be told apart. */
    public static class ZYStickerTimer {
        private final List<ZYSticker> stickers = new CopyOnWriteArrayList<>();

        public void addSticker(ZYSticker sticker) {
            if (!stickers.contains(sticker)) stickers.add(sticker);
        }

        public void removeSticker(ZYSticker sticker) {
            stickers.remove(sticker);
        }

        public boolean isContainSticker(ZYSticker sticker) {
            return stickers.contains(sticker);
        }

        public List<ZYSticker> getStickers() {
            return new ArrayList<>(stickers);
        }
    }

    /** Ends the animations that are running (the touch layer does so before a sticker is moved). */
    public static void endCurrentStickersAnimation() {
        ZYStickerTimer timer = ZYUIUtils.animationTimer;
        if (timer == null) return;
        for (ZYSticker sticker : timer.getStickers()) sticker.endAnimation();
    }

    private long node;
    private boolean locked;
    private final List<ZYSticker> subviews = new ArrayList<>();

    public int _type = 1;
    public int tag = 0;
    public RectF _bounds = new RectF();
    public PointF _center = new PointF();
    public PointF _translation = new PointF();
    public float _angle = 0;
    public float _scale = 1.0f;
    public float _alpha = 1.0f;
    public boolean _hidden = false;
    public float _startTime = 0;
    public float _endTime = Float.MAX_VALUE;
    public ZYUIAnimation _animation = null;
    public Matrix matrix = new Matrix();

    /** A sticker whose subclass makes its own node (see ZYMosaicSticker). */
    public ZYSticker() {
        uiInit();
    }

    /** A sticker at the given frame (display pixels), with the node its kind makes for it. */
    public ZYSticker(RectF rect) {
        uiInit();
        _bounds = new RectF(0, 0, rect.width(), rect.height());
        _center = new PointF(rect.centerX(), rect.centerY());
        _translation = new PointF(rect.left, rect.top);
        matrix.postTranslate(rect.left, rect.top);
        node = createViewNodeWithRect(rect);
    }

    /** Called first in every constructor, before the subclass's fields are set. */
    public void uiInit() {
    }

    public long getNode() {
        return node;
    }

    public void setNode(long node) {
        this.node = node;
    }

    public long createViewNodeWithRect(RectF rect) {
        return ZYNativeLib.createZYView(rect.left, rect.top, rect.width(), rect.height());
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** The frame in display pixels, before rotation. */
    public RectF getFrame() {
        float w = getWidth() * _scale;
        float h = getHeight() * _scale;
        return new RectF(_center.x - w / 2, _center.y - h / 2, _center.x + w / 2, _center.y + h / 2);
    }

    public float getWidth() {
        return _bounds.width();
    }

    public float getHeight() {
        return _bounds.height();
    }

    // The matrix maps the local bounds to the display: scaled and rotated about the center.
    private void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(_center.x - _bounds.centerX(), _center.y - _bounds.centerY());
        matrix.postScale(_scale, _scale, _center.x, _center.y);
        matrix.postRotate(_angle, _center.x, _center.y);
    }

    public void setFrame(RectF frame) {
        _bounds = new RectF(0, 0, frame.width() / _scale, frame.height() / _scale);
        _center.set(frame.centerX(), frame.centerY());
        _translation.set(_center.x - _bounds.centerX(), _center.y - _bounds.centerY());
        updateMatrix();
        viewNodeSetFrame(frame);
    }

    /** Moves the center and tells the node. */
    public void setCenter(float centx, float centy) {
        float dx = centx - _center.x;
        float dy = centy - _center.y;
        _center.set(centx, centy);
        _translation.offset(dx, dy);
        matrix.postTranslate(dx, dy);
        viewNodeSetCenter(centx, centy);
    }

    /** Moves the center where the display's size changed (the touch layer re-fits stickers). */
    public void assignCenter(float centx, float centy) {
        setCenter(centx, centy);
    }

    public void setTranslation(float x, float y) {
        setCenter(x + _bounds.centerX(), y + _bounds.centerY());
    }

    public void translation(float dx, float dy) {
        setCenter(_center.x + dx, _center.y + dy);
    }

    public void move(float dx, float dy) {
        setCenter(_center.x + dx, _center.y + dy);
    }

    public void setAngle(float angle) {
        _angle = angle;
        updateMatrix();
        viewNodeSetAngle(angle);
    }

    public void rotateAngle(float rotateAngle) {
        setAngle(_angle + rotateAngle);
    }

    public void setScale(float scale) {
        _scale = scale;
        updateMatrix();
        viewNodeSetScale(scale);
    }

    public void scale(float scale) {
        setScale(_scale * scale);
    }

    /** Called by the touch layer when a two-finger scale of this sticker ends. */
    public void didEndScale() {
        viewNodeUIUpdate();
    }

    public void setHidden(boolean hidden) {
        _hidden = hidden;
        viewNodeSetHidden(hidden);
    }

    public void setAlpha(float alpha) {
        _alpha = alpha;
        ZYNativeLib.viewSetAlpha(node, alpha);
        ZYUIUtils.updateSticker(this);
    }

    public void setBackgroundColor(float r, float g, float b, float a) {
        ZYNativeLib.viewSetBackgroundColor(node, r, g, b, a);
        ZYUIUtils.updateSticker(this);
    }

    public void setClipToBounds(boolean enable) {
        ZYNativeLib.viewSetClipToBounds(node, enable);
        ZYUIUtils.updateSticker(this);
    }

    public void setTag(int tag) {
        this.tag = tag;
        ZYNativeLib.ZYSetTag(node, tag);
    }

    public void setTimeline(float startTime, float endTime) {
        _startTime = startTime;
        _endTime = endTime;
        viewNodeSetTimeline(startTime, endTime);
    }

    /** Hidden stickers, and with the timeline on those outside their time span, are not shown. */
    public boolean isVisible() {
        if (_hidden) return false;
        if (ZYUIUtils.isTimelineEnable()) {
            float time = ZYUIUtils.timelineCurrentTime();
            return time >= _startTime && time <= _endTime;
        }
        return true;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLock() {
        return locked;
    }

    /** The corners of the local bounds: x, y of top-left, top-right, bottom-left, bottom-right. */
    public void getBoundPoints(float[] points) {
        points[0] = _bounds.left;
        points[1] = _bounds.top;
        points[2] = _bounds.right;
        points[3] = _bounds.top;
        points[4] = _bounds.left;
        points[5] = _bounds.bottom;
        points[6] = _bounds.right;
        points[7] = _bounds.bottom;
    }

    public void getMappedPoints(float[] dst, float[] src) {
        matrix.mapPoints(dst, src);
    }

    /** Whether the display point falls inside the (rotated, scaled) bounds. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return _bounds.contains(point[0], point[1]);
    }

    public void setNeedDisplay() {
        ZYUIUtils.updateSticker(this);
    }

    public void needDisplay() {
        viewNodeUIUpdate();
    }

    public void bringToFront() {
        ZYUIUtils.bringViewToFront(this);
    }

    public List<ZYSticker> getSubviews() {
        return subviews;
    }

    public void addSubview(ZYSticker sticker) {
        subviews.remove(sticker);
        subviews.add(sticker);
        ZYNativeLib.viewAddSubview(node, sticker.getNode());
    }

    public void removeSubview(ZYSticker sticker) {
        if (subviews.remove(sticker)) ZYNativeLib.viewRemoveFromSuperview(sticker.getNode());
    }

    public void insertSubviewAtIndex(ZYSticker sticker, int index) {
        subviews.remove(sticker);
        subviews.add(Math.max(0, Math.min(index, subviews.size())), sticker);
        ZYNativeLib.viewInsertSubviewAtIndex(node, sticker.getNode(), index);
    }

    public void bringSubviewToFront(ZYSticker sticker) {
        if (subviews.remove(sticker)) {
            subviews.add(sticker);
            ZYNativeLib.viewBringSubviewToFront(node, sticker.getNode());
        }
    }

    /** Puts sticker2 just above sticker1. */
    public void insertSubviewAboveView(ZYSticker sticker1, ZYSticker sticker2) {
        int index = subviews.indexOf(sticker1);
        if (index < 0) return;
        subviews.remove(sticker2);
        subviews.add(subviews.indexOf(sticker1) + 1, sticker2);
        ZYNativeLib.viewInsertSubviewAboveView(node, sticker2.getNode(), sticker1.getNode());
    }

    /** Puts sticker2 just below sticker1. */
    public void insertSubviewBelowView(ZYSticker sticker1, ZYSticker sticker2) {
        int index = subviews.indexOf(sticker1);
        if (index < 0) return;
        subviews.remove(sticker2);
        subviews.add(subviews.indexOf(sticker1), sticker2);
        ZYNativeLib.viewInsertSubviewBelowView(node, sticker2.getNode(), sticker1.getNode());
    }

    public void removeAllSubviews() {
        subviews.clear();
        ZYNativeLib.viewRemoveAllSubviews(node);
    }

    public void removeFromSuperView() {
        viewNodeRemoveFromSuperView();
    }

    public void setAnimation(ZYUIAnimation animation) {
        if (_animation != null && _animation != animation) {
            _animation.release();
        }
        _animation = animation;
        viewNodeSetAnimation(animation != null ? animation.getAnimation() : 0L);
    }

    public boolean isContainAnimation() {
        return _animation != null;
    }

    public void startAnimation() {
        if (_animation == null) return;
        if (ZYUIUtils.animationTimer != null) ZYUIUtils.animationTimer.addSticker(this);
        viewNodeStartAnimation();
        viewNodeApplyAnimation();
    }

    public void endAnimation() {
        if (ZYUIUtils.animationTimer != null) ZYUIUtils.animationTimer.removeSticker(this);
        if (_animation != null) viewNodeEndAnimation();
    }

    public void restoreState() {
        viewNodeRestoreState();
    }

    public void updateTime(float time) {
        viewNodeUpdateTime(time);
        if (_animation != null) viewNodeUpdateAnimationTime(time);
    }

    public boolean isAnimationEndAtTime(float time) {
        return _animation == null || viewNodeIsAnimationEndAtTime(time);
    }

    /** Frees the node: ends and releases the animation and removes the node from its projection. */
    public void recycleNode() {
        endAnimation();
        if (_animation != null) {
            _animation.release();
            _animation = null;
        }
        ZYUIUtils.nativeRemoveSticker(node, _type);
        node = 0;
    }

    // ---- hooks to the native node; the kinds of sticker replace them ----

    /** The frame changed on the display side (its size); the node takes it again. */
    public void viewNodeInvalidateFrame(RectF rect) {
        ZYNativeLib.viewSetFrame(node, rect.left, rect.top, rect.width(), rect.height());
    }

    public void viewNodeSetFrame(RectF rect) {
        ZYNativeLib.viewSetFrame(node, rect.left, rect.top, rect.width(), rect.height());
    }

    public void viewNodeSetAngle(float angle) {
        ZYNativeLib.viewSetAngle(node, angle);
    }

    public void viewNodeSetScale(float scale) {
        ZYNativeLib.viewSetScale(node, scale);
    }

    public void viewNodeSetCenter(float x, float y) {
        ZYNativeLib.viewSetCenter(node, x, y);
    }

    public void viewNodeSetHidden(boolean hidden) {
        ZYNativeLib.viewSetHidden(node, hidden);
        ZYUIUtils.updateSticker(this);
    }

    public void viewNodeRemoveFromSuperView() {
        ZYNativeLib.viewRemoveFromSuperview(node);
        ZYUIUtils.updateSticker(this);
    }

    public void viewNodeUIUpdate() {
        ZYUIUtils.updateSticker(this);
    }

    public void viewNodeSetTimeline(float startTime, float endTime) {
        ZYNativeLib.viewSetTimeline(node, startTime, endTime);
    }

    public void viewNodeUpdateTime(float time) {
        ZYNativeLib.viewUpdateTime(node, time);
    }

    public void viewNodeUpdateAnimationTime(float time) {
        ZYNativeLib.viewAnimationUpdateTime(node, time);
    }

    public void viewNodeSetAnimation(long animation) {
        ZYNativeLib.viewSetAnimation(node, animation);
    }

    public void viewNodeApplyAnimation() {
        ZYUIUtils.applyUpdateAnimation(this);
    }

    public void viewNodeStartAnimation() {
        ZYNativeLib.viewStartAnimation(node);
    }

    public void viewNodeEndAnimation() {
        ZYNativeLib.viewEndAnimation(node);
    }

    public void viewNodeRestoreState() {
        ZYNativeLib.viewEndAnimation(node);
    }

    public boolean viewNodeIsAnimationEndAtTime(float time) {
        return ZYNativeLib.viewIsAnimationEndedAtTime(node, time);
    }
}
